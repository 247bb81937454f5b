package app.toast;

import app.account.ui.AccountScreenKt;

import app.components.ButtonKt;

import ce.e_2;

import d1.j0_2;
import d1.s_2;

import n1.f_2;

import od.p_2;

import t1.q_2;

public final class GestureComposable implements e_2 {
    public final int variant;
    public final q_2 content;
    public final f_2 gesture;

    public GestureComposable(q_2 content, f_2 gesture, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.gesture = gesture;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Variant 0 draws ScreenContainer; any other value draws ContentCard.
        switch (this.variant) {
            case 0:
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                // Both branches pass a fixed 49 to s_2.E, because the constructor's changed
                // argument is not stored.
                int changed0 = s_2.E(49);
                AccountScreenKt.ScreenContainer(this.content, this.gesture, composer0, changed0);
                return p_2.a;
            default:
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(49);
                ButtonKt.ContentCard(this.content, this.gesture, composer1, changed1);
                return p_2.a;
        }
    }
}
