package paywall

import androidx.lifecycle.ViewModel
import com.dalvario.syrovio.data.remote.apiCall
import app.remote.PagedListFetcher
import app.remote.ProfileSyncer

/** Paywall ViewModel，负责校验购买并刷新用户数据 */

class PurchaseViewModel(
    private val billingRepository: PagedListFetcher,
    private val userStore: ProfileSyncer
) : ViewModel() {

    /**
     * runCatching turns a failure in apiCall or refreshBilling into Result.failure, including
     * cancellation. refreshBilling runs only if apiCall returned normally.
     */
    suspend fun validatePurchase(purchaseToken: CancelReason, productId: String): Result<Unit> {
        return runCatching {
            apiCall(
                billingRepository.apiContext,
                a1.y_2(
                    billingRepository,
                    purchaseToken.id,
                    productId,
                    null,
                    2
                )
            )
            userStore.refreshBilling()
        }
    }
}
