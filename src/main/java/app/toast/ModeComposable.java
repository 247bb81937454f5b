package app.toast;

import app.components.ButtonKt;

import app.practice2.PracticeScreenKt;

import ce.a_2;
import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class ModeComposable implements e_2 {
    public final int variant;
    public final String grid;
    public final a_2 equals;
    public final q_2 content;

    public ModeComposable(String grid, a_2 equals, q_2 content, int changed, int variant) {
        this.variant = variant;
        this.grid = grid;
        this.equals = equals;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Variant 0 draws LinkButton and 1 draws ActionRow. Any other value draws showTitleLabel
        // with the same three captured values.
        switch (this.variant) {
            case 0:
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                // The value passed is always s_2.E(1), whatever changed the constructor received.
                int changed0 = s_2.E(1);
                ButtonKt.LinkButton(this.grid, this.equals, this.content, composer0, changed0);
                return p_2.a;
            case 1:
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(1);
                ButtonKt.ActionRow(this.grid, this.equals, this.content, composer1, changed1);
                return p_2.a;
            default:
                j0_2 composer2 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed2 = s_2.E(1);
                PracticeScreenKt.showTitleLabel(this.grid, this.equals, this.content, composer2, changed2);
                return p_2.a;
        }
    }
}
