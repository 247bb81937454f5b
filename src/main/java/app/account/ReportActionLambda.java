package app.account;

import com.dalvario.syrovio.data.model.Referral;
import com.dalvario.syrovio.data.model.ReportReason;

import app.account.ui.AccountScreenKt;
import paywall.CancelReason;
import common.ButtonViewsKt;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RecomposeHelpers;
import subscription.SubscriptionViewsKt;
import ui.Modifier2;
import app.practice2.PracticeUi;

/**
 * The item and consumer fields are cast per variant, so a mismatched pair fails with
 * ClassCastException only when invoke runs.
 */
public final class ReportActionLambda implements Function2 {
    public final int variant;
    public final boolean flag;
    public final Object consumer;
    public final Object item;

    public ReportActionLambda(Object item, boolean flag, Object consumer, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.flag = flag;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                Referral referral = (Referral) this.item;
                Function0 function0 = (Function0) this.consumer;
                ((Integer) changed).intValue();
                // changed is only unboxed, so a null or non-Integer value throws here. The call
                // itself always forwards updateChangedFlags(1).
                AccountScreenKt.ReferralRow(referral, this.flag, function0, (Composer) composer, RecomposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.item;
                Modifier2 modifier2 = (Modifier2) this.consumer;
                ((Integer) changed).intValue();
                ButtonViewsKt.LabelChip(str, this.flag, modifier2, (Composer) composer, RecomposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                CancelReason reason = (CancelReason) this.item;
                Function0 function02 = (Function0) this.consumer;
                ((Integer) changed).intValue();
                SubscriptionViewsKt.ReasonOption(reason, this.flag, function02, (Composer) composer, RecomposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Only this variant treats consumer as a Function1 and a String item; the others
            // expect a Function0 or a Modifier2.
            case 3:
                ((Integer) changed).intValue();
                PracticeUi.showMessageText((String) this.item, this.flag, (Function1) this.consumer, (Composer) composer, RecomposeHelpers.updateChangedFlags(385));
                return Unit.INSTANCE;
            // Any variant other than 0 to 3 expects a ReportReason and a Function0.
            default:
                ReportReason reason2 = (ReportReason) this.item;
                Function0 function03 = (Function0) this.consumer;
                ((Integer) changed).intValue();
                PracticeUi.showReasonItem(reason2, this.flag, function03, (Composer) composer, RecomposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
