package paywall

import kotlinx.coroutines.CoroutineScope

/**
 * kind 0 queries offers, and any other value, not just 1, refreshes billing.
 */
class PaywallEffect(
    val viewModel: PaywallViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Queries the store's offers
            0 -> viewModel.billingManager.queryOffers()
            // Refreshes the user's billing data
            else -> viewModel.userStore.refreshBilling()
        }
    }
}
