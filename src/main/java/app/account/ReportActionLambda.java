/*
 * Replays one of five row-style composables, each taking an item, a flag and either a callback or
 * a modifier. item and consumer are stored as Object and cast in invoke according to variant. The
 * constructor must therefore get types that match the variant, or the first draw throws
 * ClassCastException. invoke always returns Unit.
 */
package app.account;

import com.dalvario.syrovio.data.model.Referral;
import com.dalvario.syrovio.data.model.ReportReason;

import paywall.CancelReason;
import common.ButtonViewsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import paywall.CancelSheetPartsKt;
import androidx.compose.ui.Modifier;
import app.practice2.ReportDialogKt;

public final class ReportActionLambda implements Function2 {
    public final int variant;
    public final boolean flag;
    public final Object consumer;
    public final Object item;

    /**
     * The changed argument is not kept; each branch passes a constant mask of its own instead.
     */
    public ReportActionLambda(Object item, boolean flag, Object consumer, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.flag = flag;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Variants 0 to 3 have explicit cases. Variant 4 and any other value reach the
        // report-reason row.
        switch (this.variant) {
            case 0:
                Referral referral = (Referral) this.item;
                Function0 function0 = (Function0) this.consumer;
                ((Integer) changed).intValue();
                AccountParts.INSTANCE.referralRow(referral, this.flag, function0, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.item;
                // In variant 1, consumer holds a Modifier rather than a callback, so no click
                // action reaches LabelChip.
                Modifier modifier2 = (Modifier) this.consumer;
                ((Integer) changed).intValue();
                ButtonViewsKt.LabelChip(str, this.flag, modifier2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                CancelReason reason = (CancelReason) this.item;
                Function0 function02 = (Function0) this.consumer;
                ((Integer) changed).intValue();
                CancelSheetPartsKt.CancelReasonOption(reason, this.flag, function02, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Only this variant treats consumer as a Function1 and a String item; the others
            // expect a Function0 or a Modifier.
            case 3:
                ((Integer) changed).intValue();
                ReportDialogKt.showMessageText((String) this.item, this.flag, (Function1) this.consumer, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            // The default branch casts item to ReportReason. An instance built for a different row
            // type but given an unlisted variant fails here.
            default:
                ReportReason reason2 = (ReportReason) this.item;
                Function0 function03 = (Function0) this.consumer;
                ((Integer) changed).intValue();
                ReportDialogKt.showReasonItem(reason2, this.flag, function03, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
