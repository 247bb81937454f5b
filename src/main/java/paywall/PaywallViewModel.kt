/*
 * Exposes the billing manager's and profile syncer's flows unchanged for paywallScreen, and
 * derives the paywall's UI state from them. That state starts as PaywallLoading and becomes
 * PaywallOffersReady or PaywallUnavailable once updateWebManagedState finishes.
 */
package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.remote.ProfileSyncer
import com.dalvario.syrovio.data.model.BillingSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaywallViewModel(
    val billingManager: BillingManager,
    val userStore: ProfileSyncer
) : ViewModel() {
    val productsFlow: StateFlow<*> = billingManager.offers
    val purchaseFlow: StateFlow<*> = billingManager.purchaseResult
    val restoreFlow: StateFlow<*> = billingManager.errorMessage
    val profileFlow: StateFlow<*> = userStore.profileFlow
    val billingSummaryFlow: StateFlow<*> = userStore.billingFlow
    /**
     * Only updateWebManagedState writes this flow; the UI reads the read-only view below.
     */
    val _paywallManagedNoticeState: MutableStateFlow<PaywallUiState> = MutableStateFlow(PaywallLoading)
    val paywallManagedNoticeState: StateFlow<PaywallUiState> = _paywallManagedNoticeState.asStateFlow()

    init {
        // Play offers are on offer unless the plan is managed on the web.
        viewModelScope.launch { updateWebManagedState(true) }
    }

    // Offers are shown only when enabled, not managed on the web, and available in the store
    suspend fun updateWebManagedState(managed: Boolean) {
        val state = _paywallManagedNoticeState
        // Passing false marks the paywall unavailable without consulting the billing summary or
        // the store.
        if (!managed) {
            state.value = PaywallUnavailable
            return
        }
        // A null billing summary does not block the store check.
        val summary = userStore.billingFlow.value as BillingSummary?
        if (summary != null && summary.isWebManaged) {
            state.value = PaywallUnavailable
            return
        }
        // Suspends until the store answers. For example, a web-managed summary yields Unavailable
        // even if the store has offers, and a non-web-managed one shows offers only when this
        // returns true.
        val available = billingManager.hasOffersAvailable()
        state.value = if (available) PaywallOffersReady else PaywallUnavailable
    }
}
