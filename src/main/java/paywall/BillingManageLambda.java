/*
 * Draws the plan card on the billing management screen and passes it a tier, a status text and an
 * action. The loading and showDialog flags choose the action, and the tier, the cancelAtPeriodEnd
 * flag and the current billing summary choose the text. Actions built here are stored as composer
 * remembered values, so later recompositions reuse them. summaryState is written only by the
 * stored action that opens the sheet, and billingState is read once on each draw.
 */
package paywall;

import app.account.PlayStoreAction;
import android.content.Context;
import androidx.compose.ui.platform.UriHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.data.model.BillingSummary;
import com.dalvario.syrovio.data.model.UserTier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import app.ui3.WorkUtils;
import kotlin.Unit;
import androidx.compose.ui.res.StringResources_androidKt;

public final class BillingManageLambda implements Function2 {
    public final boolean loading;
    public final Function0 onCancel;
    public final boolean showDialog;
    public final UriHandler authViewModel;
    public final Context context;
    public final UserTier tier;
    public final boolean cancelAtPeriodEnd;
    public final String endDate;
    public final MutableState summaryState;
    public final MutableState billingState;

    public BillingManageLambda(boolean loading, Function0 onCancel, boolean showDialog, UriHandler authViewModel, Context context,
                               UserTier tier, boolean cancelAtPeriodEnd, String endDate, MutableState summaryState, MutableState billingState) {
        this.loading = loading;
        this.onCancel = onCancel;
        this.showDialog = showDialog;
        this.authViewModel = authViewModel;
        this.context = context;
        this.tier = tier;
        this.cancelAtPeriodEnd = cancelAtPeriodEnd;
        this.endDate = endDate;
        this.summaryState = summaryState;
        this.billingState = billingState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // When the low two bits of changedObj equal 2 and composer.getSkipping() is true, only
        // composer.skipToGroupEnd() runs and PlanCard is not drawn.
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // function0 becomes onCancel when not loading, the remembered sheet opener when
            // loading with showDialog, and a remembered PlayStoreAction otherwise.
            Function0 function0 = null;
            // On every path, each startReplaceGroup call is matched by one endReplaceGroup. Keep the
            // counts equal when adding or moving branches.
            if (!this.loading) {
                composer.startReplaceGroup(1888834083);
                composer.endReplaceGroup();
                // In this branch the caller's onCancel is used directly and nothing is remembered.
                // The group is still opened and closed, so each branch leaves one group at this
                // position.
                function0 = this.onCancel;
            } else if (this.showDialog) {
                composer.startReplaceGroup(-1575626700);
                composer.startReplaceGroup(1888837006);
                Object remembered = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // A new action is built and stored only when rememberedValue() returns the empty marker.
                if (remembered == empty) {
                    // summaryState is copied into a local so the stored lambda captures only that
                    // MutableState, not this whole lambda object.
                    MutableState sheetOpen = this.summaryState;
                    // Opens the manage sheet.
                    remembered = (Function0<Unit>) () -> {
                        sheetOpen.setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(remembered);
                }
                Function0 function02 = (Function0) remembered;
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                function0 = function02;
            } else {
                // While loading without the dialog, PlayStoreAction is rebuilt when changedInstance is
                // true for authViewModel or context, or when rememberedValue() returns the empty marker.
                composer.startReplaceGroup(-1575502390);
                composer.startReplaceGroup(1888841016);
                boolean viewModelChanged = composer.changedInstance(this.authViewModel);
                UriHandler authViewModel = this.authViewModel;
                Context context = this.context;
                // The non-short-circuit | makes changedInstance run for context even when the first
                // check is already true.
                boolean changed = viewModelChanged | composer.changedInstance(context);
                Object remembered = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (changed || remembered == empty) {
                    remembered = new PlayStoreAction(authViewModel, context, 1);
                    composer.updateRememberedValue(remembered);
                }
                function0 = (Function0) remembered;
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }
            // billingState is read during composition, so a new value stored in it makes this
            // content draw again.
            BillingSummary billingSummary = (BillingSummary) this.billingState.getValue();
            composer.startReplaceGroup(1646598511);
            composer.startReplaceGroup(-1523344720);
            String string = null;
            // Status text has this precedence: lifetime text first. Otherwise, when
            // cancelAtPeriodEnd is set, a cancels-on line with the formatted end date, or the
            // scheduled-cancellation text when displayDate returns null. Otherwise the summary's
            // renewal line.
            if (this.tier.isLifetime()) {
                string = StringResources_androidKt.stringResource(R.string.billing_manage_status_lifetime, composer, 0);
                // The lifetime branch closes both open groups itself because the else branch below
                // closes and reopens them in a different order.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                // The group opened just before the tier check is closed here and a new one is
                // opened for the cancellation check, so the nesting differs from the lifetime
                // branch while the counts still match.
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1523341729);
                if (this.cancelAtPeriodEnd) {
                    String displayDate = BillingSummary.Companion.displayDate(this.endDate);
                    if (displayDate != null) {
                        composer.startReplaceGroup(-1523338276);
                        string = StringResources_androidKt.stringResource(R.string.billing_manage_status_cancels_on, new Object[]{displayDate}, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        string = WorkUtils.readStateName(composer, -1523336062, R.string.billing_manage_status_cancellation_scheduled, composer, false);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.endReplaceGroup();
                    if (billingSummary != null) {
                        string = billingSummary.getRenewalLine();
                    }
                    // Worked case: the tier is not lifetime, cancelAtPeriodEnd is false and
                    // billingState holds null. string stays null, so the active-status resource is
                    // shown. A summary whose renewal line is null leads to the same result.
                    string = string == null ? StringResources_androidKt.stringResource(R.string.billing_manage_status_active, composer, 0) : string;
                    composer.endReplaceGroup();
                }
            }
            // PlanCard always gets a changed mask of 0, not one derived from changedObj.
            BillingManageKt.PlanCard(this.tier, string, function0, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
