package paywall

/**
 * kind 0 queries offers, and any other value, not just 1, refreshes billing.
 */
class PaywallEffect(
    val viewModel: PaywallViewModel,
    val kind: Int
) : suspend (me.y_2) -> Unit {
    override suspend fun invoke(scope: me.y_2) {
        when (kind) {
            // Queries the store's offers
            0 -> viewModel.billingManager.queryOffers()
            // Refreshes the user's billing data
            else -> viewModel.userStore.refreshBilling()
        }
    }
}
