/*
 * Draws one of three composables that each take two function arguments, picked by kind. Kind 0
 * draws ManageScaffold, kind 1 draws ActionButtons, and any other value draws
 * ReceivedRequestSheet. Invoke returns Unit.
 */
package paywall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.learning.PracticeHistoryKt;
import app.learning.RequestUiKt;

public final class DialogLambda implements Function2 {
    public final int kind;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public DialogLambda(Function0 onConfirm, Function0 onDismiss, int unused, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (i) {
            case 0:
                // Only this branch uses a different fixed mask. The cast below is checked at run
                // time, so a kind-0 instance must be given an onDismiss object that also
                // implements Function2, or invoke throws ClassCastException.
                int scaffoldChanged = RecomposeScopeImplKt.updateChangedFlags(55);
                // The scaffold's second argument is its content.
                BillingManageKt.ManageScaffold(this.onConfirm, (Function2) (Object) this.onDismiss, composer, scaffoldChanged);
                break;
            case 1:
                int buttonsChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeHistoryKt.ActionButtons(this.onConfirm, this.onDismiss, composer, buttonsChanged);
                break;
            default:
                // Every kind above 1, and every negative kind, ends here.
                int sheetChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                RequestUiKt.ReceivedRequestSheet(this.onConfirm, this.onDismiss, composer, sheetChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
