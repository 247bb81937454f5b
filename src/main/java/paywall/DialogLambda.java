package paywall;

import ce.Function0;
import ce.Function2;
import d1.j0_2;
import d1.s_2;
import od.Unit;
import app.learning.PracticeHistoryKt;
import app.learning.RequestUi;

/**
 * Forwards the same two callbacks to ManageScaffold for kind 0, ActionButtons for kind 1, or
 * ReceivedRequestSheet for any other kind.
 */
public final class DialogLambda implements Function2 {
    public final int kind;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * The third argument is ignored.
     */
    public DialogLambda(Function0 onConfirm, Function0 onDismiss, int unused, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (i) {
            case 0:
                // ManageScaffold gets 55 where the other branches get 1. 55 is 0b110111, so its
                // low bit is set too.
                int scaffoldChanged = s_2.E(55);
                BillingManageKt.ManageScaffold(this.onConfirm, this.onDismiss, composer, scaffoldChanged);
                break;
            case 1:
                int buttonsChanged = s_2.E(1);
                PracticeHistoryKt.ActionButtons(this.onConfirm, this.onDismiss, composer, buttonsChanged);
                break;
            default:
                int sheetChanged = s_2.E(1);
                RequestUi.ReceivedRequestSheet(this.onConfirm, this.onDismiss, composer, sheetChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
