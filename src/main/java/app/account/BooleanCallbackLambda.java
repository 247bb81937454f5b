/*
 * Adapts a boolean and a one-argument callback into a two-argument composable body: invoke casts
 * its first argument to the Composer, picks a composable by the stored mode and returns Unit. Mode
 * 0 draws PrivacySection, and every other mode draws BestLastToggle.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.learning.PracticeHistoryKt;
import app.ui3.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackLambda implements Function2 {
    public final int mode;
    public final boolean flag;
    public final Function1 callback;

    public BooleanCallbackLambda(boolean flag, Function1 callback, int changed, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        Composer composerImpl = (Composer) composer;
        // Mode 0 passes 1 to updateChangedFlags and the default branch passes 49, so the two
        // callees receive different flag values.
        switch (mode) {
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                PracticeHistoryKt.BestLastToggle(flag, callback, composerImpl, flags);
                break;
            }
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeHelpersKt.PrivacySection(flag, callback, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
