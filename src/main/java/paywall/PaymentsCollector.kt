package paywall

import kotlinx.coroutines.CoroutineScope

class PaymentsCollector(
    private val viewModel: ManageBillingViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation refreshes the billing summary through the view model's profile syncer.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userStore.refreshBilling()
    }
}
