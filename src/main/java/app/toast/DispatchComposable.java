/*
 * Replays one of four header composables that each take a string and a Modifier, chosen by
 * variant. 0 calls ButtonKt.SectionTitle, 1 ButtonKt.SectionSubtitle, 2
 * AccountScreenKt.UppercaseHeader, and any other value ComposeHelpersKt.EmailVerifyHeader. Every
 * branch passes the same text and modifier, and invoke returns Unit.
 */
package app.toast;

import app.account.ui.AccountScreenKt;

import app.components.ButtonKt;

import app.ui3.ComposeHelpersKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class DispatchComposable implements Function2 {
    public final Modifier modifier;
    /**
     * getIds is the text handed to the chosen header as its first argument in every branch.
     */
    public final String getIds;
    public final int variant;

    public DispatchComposable(String getIds, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.getIds = getIds;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Negative values and values above 2 both reach EmailVerifyHeader through the default
        // branch.
        switch (this.variant) {
            case 0:
                // flags must be a non-null Integer; each branch casts it and then discards the
                // value.
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                // The value passed is always updateChangedFlags(1); the constructor's changed argument is not
                // stored.
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonKt.SectionTitle(this.getIds, this.modifier, composer0, changed0);
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonKt.SectionSubtitle(this.getIds, this.modifier, composer1, changed1);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountScreenKt.UppercaseHeader(this.getIds, this.modifier, composer2, changed2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeHelpersKt.EmailVerifyHeader(this.getIds, this.modifier, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
