package paywall;

import ce.Function0;
import com.dalvario.syrovio.android.R;
import d1.MutableState;
import flow.w0;

import od.Unit;

/**
 * kind 0 clears loading, launches PaymentsCollector and puts the flash string into uiState. Any
 * other kind runs confirmDialogAction and then clears loading.
 */
public final class CancelScheduledAction implements Function0 {
    public final int kind;
    public final ReportController viewModel;
    public final MutableState loading;

    public CancelScheduledAction(ReportController viewModel, MutableState loading, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.loading.setValue(Boolean.FALSE);
                ReportController ctrl = this.viewModel;
                // The collector is launched before the flash is written. The state update below
                // does not wait for it.
                me.a0_2.v(androidx.lifecycle.t0_2.j(ctrl), null, null, new PaymentsCollector(ctrl, null, 0), 3);
                w0 flow = ctrl.uiState;
                Object current;
                // Retry until the state update is applied atomically
                do {
                    // The latest value is recopied on every retry, so a concurrent write to other
                    // fields survives. Only the copied-in values change.
                    current = flow.getValue();
                } while (!flow.j(current, ManageBillingState.copy((ManageBillingState) current, null, null, false, ctrl.context.getString(R.string.billing_manage_cancel_scheduled_flash), null, 23)));
                return Unit.INSTANCE;
            default:
                // Here confirmDialogAction runs before loading is cleared, the reverse of case 0.
                this.viewModel.confirmDialogAction();
                Boolean f = Boolean.FALSE;
                this.loading.setValue(f);
                return Unit.INSTANCE;
        }
    }
}
