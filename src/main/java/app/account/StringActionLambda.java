/*
 * Pairs a text with a no-argument action and, on invoke, hands both to the composable chosen by
 * mode, together with flags from updateChangedFlags, then returns Unit. Because the mode is fixed
 * at construction, one class serves eight different text-and-action composables.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.ui.AccountScreenKt;
import app.learning.PracticeHistoryKt;
import app.practice2.PracticeScreenKt;
import app.practice2.SearchScreenKt;
import app.ui.compose.SyroVioComposablesKt;
import app.ui.components.ComponentsKt;
import app.ui3.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2 {
    public final int mode;
    /**
     * Given to every composable as its first argument, whatever the mode.
     */
    public final String text;
    public final Function0 action;

    public StringActionLambda(String text, Function0 action, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        // Mode mapping: 0 TopBarWithBack, 1 VerifyEmailBanner, 2 PrimaryButton, 3 ErrorWithRetry,
        // 4 CloseButton, 5 BackButtonBar, 6 showLoadError.
        switch (mode) {
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                SyroVioComposablesKt.VerifyEmailBanner(text, action, composerImpl, flags);
                break;
            }
            case 3: {
                // Mode 3 is the only branch that passes 7 to updateChangedFlags; every other
                // branch passes 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(7);
                ComposeHelpersKt.ErrorWithRetry(text, action, composerImpl, flags);
                break;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Fully qualified because app.practice2.PracticeScreenKt, used for mode 6, is
                // imported under the same simple name.
                app.practice.ui2.PracticeScreenKt.CloseButton(text, action, composerImpl, flags);
                break;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeHistoryKt.BackButtonBar(text, action, composerImpl, flags);
                break;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeScreenKt.showLoadError(text, action, composerImpl, flags);
                break;
            }
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountScreenKt.TopBarWithBack(text, action, composerImpl, flags);
                break;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // PrimaryButton takes more parameters than text and action; the nulls, falses and
                // trailing 124 are passed as constants, so only text and action vary between
                // instances.
                ComponentsKt.PrimaryButton(text, action, null, false, false, false, null, composerImpl, flags, 124);
                break;
            }
            // This branch takes mode 7, every other unlisted value and negative values, and shows
            // HistoryRow.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.HistoryRow(text, action, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
