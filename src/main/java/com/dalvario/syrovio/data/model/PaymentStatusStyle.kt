/*
 * Reduces raw payment status strings to four display styles, each with a fixed label.
 */
package com.dalvario.syrovio.data.model

enum class PaymentStatusStyle {
    PAID,
    PENDING,
    FAILED,
    REFUNDED;

    val label: String
        get() = when (this) {
            PAID -> "Paid"
            PENDING -> "Pending"
            FAILED -> "Failed"
            REFUNDED -> "Refunded"
        }

    companion object {
        /**
         * Matching ignores case, e.g. "Succeeded" gives PAID; both refund forms map to REFUNDED,
         * and any unknown status falls back to PENDING.
         */
        fun of(status: String): PaymentStatusStyle {
            return when (status.lowercase(java.util.Locale.ROOT)) {
                "succeeded" -> PAID
                "failed" -> FAILED
                "pending" -> PENDING
                "refunded", "partial_refund" -> REFUNDED
                else -> PENDING
            }
        }
    }
}
