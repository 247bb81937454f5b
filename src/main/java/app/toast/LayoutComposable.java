package app.toast;

import app.account.ui.MediaUtils;

import app.practice.ui2.PracticeComponents;

import app.ui.compose2.ComposeHelpers;

import app.ui4.AuthFeedbackKt;

import ce.e_2;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import t1.q_2;

import z0.y5_2;

public final class LayoutComposable implements e_2 {
    public final int variant;
    public final q_2 content;

    /**
     * The changed argument is not kept; the value passed on is fixed in each branch.
     */
    public LayoutComposable(q_2 content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // 0 draws Placeholder, 1 AuthBrandHeader, 2 AuthFeedbackTrigger and 3 recordingGlow. Any
        // other value calls y5_2.e, and all of them get content.
        switch (this.variant) {
            case 0:
                j0_2 composer0 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed0 = s_2.E(7);
                MediaUtils.Placeholder(this.content, composer0, changed0);
                return p_2.a;
            case 1:
                j0_2 composer1 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed1 = s_2.E(7);
                ComposeHelpers.AuthBrandHeader(this.content, composer1, changed1);
                return p_2.a;
            case 2:
                j0_2 composer2 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed2 = s_2.E(7);
                AuthFeedbackKt.AuthFeedbackTrigger(this.content, composer2, changed2);
                return p_2.a;
            case 3:
                j0_2 composer3 = (j0_2) composer;
                ((Integer) flags).getClass();
                // Variant 3 passes s_2.E(1) where every other branch passes s_2.E(7).
                int changed3 = s_2.E(1);
                PracticeComponents.recordingGlow(this.content, composer3, changed3);
                return p_2.a;
            default:
                j0_2 composer4 = (j0_2) composer;
                ((Integer) flags).getClass();
                int changed4 = s_2.E(7);
                y5_2.e(this.content, composer4, changed4);
                return p_2.a;
        }
    }
}
