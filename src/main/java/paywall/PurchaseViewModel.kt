package paywall

import androidx.lifecycle.ViewModel
import com.dalvario.syrovio.data.remote.apiCall
import app.remote.PagedListFetcher
import app.remote.ProfileSyncer
import app.ui.ApiCoroutine

/** Cancels the subscription at the end of its period, then refreshes the billing summary. */

class PurchaseViewModel(
    private val billingRepository: PagedListFetcher,
    private val userStore: ProfileSyncer
) : ViewModel() {

    /**
     * runCatching turns a failure in apiCall or refreshBilling into false, including
     * cancellation. refreshBilling runs only if apiCall returned normally.
     */
    suspend fun cancelSubscription(reason: CancelReason, note: String): Boolean {
        return runCatching {
            apiCall(
                billingRepository.gson
            ) {
                ApiCoroutine(2, billingRepository, reason.id, note).run()
            }
            userStore.refreshBilling()
        }.isSuccess
    }
}
