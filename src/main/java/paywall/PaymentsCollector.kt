package paywall

import kotlinx.coroutines.CoroutineScope

class PaymentsCollector(
    private val viewModel: ManageBillingViewModel,
) {
    /**
     * Each invocation requests a billing refresh through the view model's session socket.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sessionWebSocket.refreshBilling()
    }
}
