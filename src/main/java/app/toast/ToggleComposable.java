package app.toast;

import app.components.ButtonKt;

import ce.a_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class ToggleComposable implements e_2 {
    public final boolean checked;
    public final a_2 onToggle;
    public final String result;
    public final q_2 state;
    public final int variant;

    public ToggleComposable(String result, boolean checked, a_2 onToggle, q_2 state, int changed, int variant) {
        this.variant = variant;
        this.result = result;
        this.checked = checked;
        this.onToggle = onToggle;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Variant 0 draws ToggleRow; every other value draws CheckboxRow with identical arguments.
        switch (this.variant) {
            case 0:
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                // flags is only cast as a type check. The value passed on is always s_2.E(1),
                // whatever changed the constructor received.
                int changed0 = s_2.E(1);
                ButtonKt.ToggleRow(this.result, this.checked, this.onToggle, this.state, composer0, changed0);
                return p_2.a;
            default:
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(1);
                ButtonKt.CheckboxRow(this.result, this.checked, this.onToggle, this.state, composer1, changed1);
                return p_2.a;
        }
    }
}
