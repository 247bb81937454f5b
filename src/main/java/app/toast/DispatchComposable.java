package app.toast;

import app.account.ui.AccountScreenKt;

import app.components.ButtonKt;

import app.ui3.VerifyHeaders;

import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

public final class DispatchComposable implements e_2 {
    public final q_2 modifier;
    public final String getIds;
    public final int variant;

    public DispatchComposable(String getIds, q_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.getIds = getIds;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Variant 0 maps to SectionTitle, 1 to SectionSubtitle and 2 to UppercaseHeader. Anything
        // else maps to EmailVerifyHeader, and each gets getIds and the same modifier.
        switch (this.variant) {
            case 0:
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                // The value passed is always s_2.E(1); the constructor's changed argument is not
                // stored.
                int changed0 = s_2.E(1);
                ButtonKt.SectionTitle(this.getIds, this.modifier, composer0, changed0);
                return p_2.a;
            case 1:
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(1);
                ButtonKt.SectionSubtitle(this.getIds, this.modifier, composer1, changed1);
                return p_2.a;
            case 2:
                j0_2 composer2 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed2 = s_2.E(1);
                AccountScreenKt.UppercaseHeader(this.getIds, this.modifier, composer2, changed2);
                return p_2.a;
            default:
                j0_2 composer3 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed3 = s_2.E(1);
                VerifyHeaders.EmailVerifyHeader(this.getIds, this.modifier, composer3, changed3);
                return p_2.a;
        }
    }
}
