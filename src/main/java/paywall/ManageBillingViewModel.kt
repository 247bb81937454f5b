package paywall

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.PagedListFetcher
import app.remote.ProfileSyncer
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.remote.apiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The manage-plan screen: the billing summary and profile from the server, the payment history,
 * and resuming a cancelled plan. Cancelling itself is PurchaseViewModel.cancelSubscription; once it
 * succeeded, [cancelSubscription] refreshes the summary and shows the "cancel scheduled" line.
 */
class ManageBillingViewModel(
    private val billingRepository: PagedListFetcher,
    val userStore: ProfileSyncer,
    @JvmField val context: Context,
) : ViewModel() {
    val summary: StateFlow<BillingSummary?> = userStore.billingFlow
    val profile: StateFlow<UserProfile?> = userStore.profileFlow

    private val _payments = MutableStateFlow(PaymentsState(PaymentsStatus.LOADING, emptyList()))
    val payments: StateFlow<PaymentsState> = _payments.asStateFlow()

    /** The payments, the resuming flag and the flash and error lines of the list version of the screen. */
    @JvmField
    val uiState = MutableStateFlow(ManageBillingState(_payments.value, emptyList(), false, null, null))

    /** Refreshes the billing summary and loads the payment history. */
    fun load() {
        viewModelScope.launch {
            userStore.refreshBilling()
            val state = runCatching { billingRepository.fetchPagedList(50) }
                .fold({ PaymentsState(PaymentsStatus.LOADED, it) }, { PaymentsState(PaymentsStatus.ERROR, emptyList()) })
            _payments.value = state
            uiState.update { it.copy(paymentsState = state, payments = state.items) }
        }
    }

    /** Resumes a plan whose cancellation is scheduled. */
    fun resume() {
        uiState.update { it.copy(resuming = true, error = null) }
        viewModelScope.launch {
            val resumed = runCatching { apiCall(billingRepository.gson) { billingRepository.api.uncancelSubscription() } }.isSuccess
            userStore.refreshBilling()
            uiState.update { it.copy(resuming = false, error = if (resumed) null else context.getString(R.string.error_generic)) }
        }
    }

    /** After a successful cancel: refreshes the summary (PaymentsCollector) and shows the "cancel scheduled" line. */
    fun cancelSubscription() {
        viewModelScope.launch(block = PaymentsCollector(this))
        uiState.update { it.copy(flash = context.getString(R.string.billing_manage_cancel_scheduled_flash)) }
    }

    /** The cancel sheet was closed: its flash and error lines go. */
    fun confirmDialogAction() {
        uiState.update { it.copy(flash = null, error = null) }
    }
}
