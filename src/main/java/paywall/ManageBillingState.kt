/*
 * Snapshot read by the billing list; a non-null flash or error adds an item.
 */
package paywall

import com.dalvario.syrovio.data.model.Payment

data class ManageBillingState(
    val paymentsState: PaymentsState,
    val payments: List<Payment>,
    val resuming: Boolean,
    val flash: String?,
    val error: String?
)
