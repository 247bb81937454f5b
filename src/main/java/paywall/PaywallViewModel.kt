package paywall

import androidx.lifecycle.a1_2
import app.billing.BillingManager
import com.dalvario.syrovio.data.model.BillingSummary
import flow.w0
import store.UserStore

class PaywallViewModel(
    val billingManager: BillingManager,
    val userStore: UserStore
) : a1_2() {
    val productsFlow: pe.g0_2 = billingManager.offersFlow
    val purchaseFlow: pe.g0_2 = billingManager.purchaseResultFlow
    val restoreFlow: pe.g0_2 = billingManager.errorFlow
    val profileFlow: pe.g0_2 = userStore.profileFlow
    val billingSummaryFlow: pe.g0_2 = userStore.billingFlow
    /**
     * Starts as PaywallLoading, so the screen stays on the loading branch until another value is
     * written.
     */
    val _paywallManagedNoticeState: w0 = pe.l0_2.b(PaywallLoading)
    val paywallManagedNoticeState: pe.g0_2 = pe.g0_2(_paywallManagedNoticeState)

    init {
        me.a0_2.v(androidx.lifecycle.t0_2.j(this), null, null, a1.v0(this, null, 23), 3)
    }

    // Offers are shown only when enabled, not managed on the web, and available in the store
    suspend fun updateWebManagedState(managed: Boolean) {
        val state = _paywallManagedNoticeState
        if (!managed) {
            state.l(null, PaywallUnavailable)
            return
        }
        // The current summary is read once. A null summary is not treated as web-managed, so the
        // store is still asked.
        val summary = userStore.billingFlow.n.value as BillingSummary?
        if (summary != null && summary.isWebManaged) {
            state.l(null, PaywallUnavailable)
            return
        }
        // The store is queried only after both earlier checks pass.
        val available = billingManager.hasOffersAvailable()
        state.l(null, if (available) PaywallOffersReady else PaywallUnavailable)
    }
}
