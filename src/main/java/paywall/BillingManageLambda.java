package paywall;

import app.account.PlayStoreAction;
import android.content.Context;
import auth.AuthViewModel;
import ce.Function0;
import ce.Function2;
import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.data.model.BillingSummary;
import com.dalvario.syrovio.data.model.UserTier;
import d1.MutableState;
import d1.f_2;
import d1.j0_2;
import d1.m_2;
import app.ui3.WorkUtils;
import lambdas.StateAction;
import od.Unit;
import app.practice2.c_2;

/**
 * Draws PlanCard. It first picks the card action from loading and showDialog, then the status line
 * from tier, cancellation and the billing summary.
 */
public final class BillingManageLambda implements Function2 {
    public final boolean loading;
    public final Function0 onCancel;
    public final boolean showDialog;
    public final AuthViewModel authViewModel;
    public final Context context;
    public final UserTier tier;
    public final boolean cancelAtPeriodEnd;
    public final String endDate;
    public final MutableState summaryState;
    public final MutableState billingState;

    public BillingManageLambda(boolean loading, Function0 onCancel, boolean showDialog, AuthViewModel authViewModel, Context context,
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
        j0_2 composer = (j0_2) composerObj;
        // When the low two bits of changedObj equal 2 and composer.A() is true, only composer.R()
        // runs and PlanCard is not drawn.
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
            composer.R();
        } else {
            Function0 function0 = null;
            // On every path, each composer.W call is matched by one composer.p(false). Keep the
            // counts equal when adding or moving branches.
            if (!this.loading) {
                composer.W(1888834083);
                composer.p(false);
                function0 = this.onCancel;
            } else if (this.showDialog) {
                composer.W(-1575626700);
                composer.W(1888837006);
                Object remembered = composer.L();
                f_2 empty = m_2.a;
                // A new action is built and stored with h0 only when L() returns m_2.a.
                if (remembered == empty) {
                    remembered = new StateAction(this.summaryState, 18);
                    composer.h0(remembered);
                }
                Function0 function02 = (Function0) remembered;
                composer.p(false);
                composer.p(false);
                function0 = function02;
            } else {
                // While loading without the dialog, PlayStoreAction is rebuilt when composer.h is
                // true for authViewModel or context, or when L() returns m_2.a.
                composer.W(-1575502390);
                composer.W(1888841016);
                boolean viewModelChanged = composer.h(this.authViewModel);
                AuthViewModel authViewModel = this.authViewModel;
                Context context = this.context;
                // The non-short-circuit | makes composer.h run for context even when the first
                // check is already true.
                boolean changed = viewModelChanged | composer.h(context);
                Object remembered = composer.L();
                f_2 empty = m_2.a;
                if (changed || remembered == empty) {
                    remembered = new PlayStoreAction(authViewModel, context, 1);
                    composer.h0(remembered);
                }
                function0 = (Function0) remembered;
                composer.p(false);
                composer.p(false);
            }
            // billingState is read once, before the status branches. It may be null.
            BillingSummary billingSummary = (BillingSummary) this.billingState.getValue();
            composer.W(1646598511);
            composer.W(-1523344720);
            String string = null;
            // Lifetime tiers always show the lifetime text and ignore cancelAtPeriodEnd and the
            // summary.
            if (this.tier.isLifetime()) {
                string = c_2.o(R.string.billing_manage_status_lifetime, composer);
                composer.p(false);
                composer.p(false);
            } else {
                composer.p(false);
                composer.W(-1523341729);
                if (this.cancelAtPeriodEnd) {
                    String displayDate = BillingSummary.Companion.displayDate(this.endDate);
                    // If displayDate returns null for endDate, the undated "cancellation
                    // scheduled" text replaces the dated one.
                    if (displayDate != null) {
                        composer.W(-1523338276);
                        string = c_2.p(R.string.billing_manage_status_cancels_on, new Object[]{displayDate}, composer);
                        composer.p(false);
                    } else {
                        string = WorkUtils.readStateName(composer, -1523336062, R.string.billing_manage_status_cancellation_scheduled, composer, false);
                    }
                    composer.p(false);
                    composer.p(false);
                } else {
                    composer.p(false);
                    // Without cancellation, the summary's renewal line is used. A null summary or
                    // a null renewal line falls back to the plain active text.
                    if (billingSummary != null) {
                        string = billingSummary.getRenewalLine();
                    }
                    string = string == null ? c_2.o(R.string.billing_manage_status_active, composer) : string;
                    composer.p(false);
                }
            }
            BillingManageKt.PlanCard(this.tier, string, function0, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
