package paywall

import com.dalvario.syrovio.data.model.Payment

/** The payment history: while it loads, once loaded (items), or after a failed load. */
data class PaymentsState(val status: PaymentsStatus, val items: List<Payment>)

enum class PaymentsStatus { LOADING, LOADED, ERROR }
