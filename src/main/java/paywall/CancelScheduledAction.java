/*
 * Holds two click actions for the billing management screen, chosen by kind. Kind 0 clears
 * loading, launches a PaymentsCollector in the view model's scope and writes the
 * scheduled-cancellation flash text into uiState. Any other kind calls confirmDialogAction and
 * then clears loading.
 */
package paywall;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import com.dalvario.syrovio.android.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CancelScheduledAction implements Function0 {
    public final int kind;
    public final ManageBillingViewModel viewModel;
    public final MutableState loading;

    public CancelScheduledAction(ManageBillingViewModel viewModel, MutableState loading, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.loading.setValue(Boolean.FALSE);
                ManageBillingViewModel ctrl = this.viewModel;
                // launch returns without waiting for the collector, so the state update below does
                // not wait for any of its work.
                BuildersKt.launch(ViewModelKt.getViewModelScope(ctrl), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentsCollector(ctrl));
                MutableStateFlow<ManageBillingState> flow = ctrl.uiState;
                ManageBillingState state;
                Object current;
                // Retry until the state update is applied atomically
                do {
                    // compareAndSet fails when another writer replaced uiState between the read
                    // and the update. The loop then rereads and copies again, so fields written in
                    // the meantime are kept and only the fourth copy argument is replaced.
                    current = flow.getValue();
                    state = (ManageBillingState) current;
                } while (!flow.compareAndSet(state, state.copy(state.getPaymentsState(), state.getPayments(), state.getResuming(), ctrl.context.getString(R.string.billing_manage_cancel_scheduled_flash), state.getError())));
                return Unit.INSTANCE;
            default:
                // Here loading is cleared after confirmDialogAction returns, while kind 0 clears
                // it first.
                this.viewModel.confirmDialogAction();
                Boolean f = Boolean.FALSE;
                this.loading.setValue(f);
                return Unit.INSTANCE;
        }
    }
}
