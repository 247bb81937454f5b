/*
 * Re-invokes one of five composables that take only a Modifier, picked by variant. 0 calls
 * MediaUtils.Placeholder, 1 ComposeHelpers.AuthBrandHeader, 2
 * AuthFeedbackKtKt.AuthFeedbackTrigger, 3 PracticeComponents.recordingGlow, and anything else
 * y5_2.e. Each receives the stored modifier, the Composer from invoke and a mask built from a
 * fixed constant, and invoke returns Unit.
 */
package app.toast;

import app.account.ui.MediaUtils;

import app.practice.ui2.PracticeComponents;

import app.ui.compose2.ComposeHelpers;

import app.ui4.AuthFeedbackKtKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import z0.y5_2;

public final class LayoutComposable implements Function2 {
    public final int variant;
    /**
     * content is the Modifier handed to whichever composable runs; besides the selector, it is the
     * only data the class carries.
     */
    public final Modifier content;

    public LayoutComposable(Modifier content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Values above 3 or below 0 all go to y5_2.e, so the existing case numbers must stay
        // stable when cases are added.
        switch (this.variant) {
            case 0:
                // flags must be a non-null Integer, and its value never reaches the callee.
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(7);
                MediaUtils.Placeholder(this.content, composer0, changed0);
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(7);
                ComposeHelpers.AuthBrandHeader(this.content, composer1, changed1);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(7);
                AuthFeedbackKtKt.AuthFeedbackTrigger(this.content, composer2, changed2);
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) composer;
                ((Integer) flags).getClass();
                // Variant 3 passes updateChangedFlags(1) where every other branch passes updateChangedFlags(7).
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeComponents.recordingGlow(this.content, composer3, changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(7);
                y5_2.e(this.content, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
