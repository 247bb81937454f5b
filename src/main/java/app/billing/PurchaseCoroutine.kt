package app.billing

import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PurchaseCoroutine(manager: BillingManager, qParams: QueryPurchasesParams, type: Int) {
    val qParams: QueryPurchasesParams
    val manager: BillingManager
    val type: Int

    init {
        this.qParams = qParams
        this.manager = manager
        this.type = type
    }

    /**
     * Type 0 hands queryPurchasesAsync a BillingCallback of type 1, so a Retrofit response would resume with
     * the whole Response.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // type 0 queries directly, any other type runs the type 0 query on the IO dispatcher
        if (type == 0) return suspendCancellableCoroutine<Any?> { l ->
            manager.billingClient.queryPurchasesAsync(qParams, BillingCallback(l, 1))
        }
        // Any non-zero type re-enters once with type 0, so queryPurchasesAsync runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            PurchaseCoroutine(manager, qParams, 0).invoke(this)
        }
    }
}
