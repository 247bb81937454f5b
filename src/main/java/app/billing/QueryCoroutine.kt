package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class QueryCoroutine(manager: BillingManager, type: Int) {
    val manager: BillingManager
    val type: Int

    init {
        this.type = type
        this.manager = manager
    }

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // type 0 connects the billing client, any other type runs queryOffers
        if (type != 0) {
            manager.queryOffers()
            // The result of queryOffers is discarded; callers always receive Unit.
            return Unit
        }
        // Suspends until the ResultCallback handed to startConnection resumes it.
        return suspendCancellableCoroutine<Any?> { l ->
            manager.billingClient.startConnection(ResultCallback(l))
        }
    }
}
