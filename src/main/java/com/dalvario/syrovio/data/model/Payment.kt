/*
 * Maps a Gson-parsed payment record and derives its display strings. The amount text is built from
 * minor units plus a symbol picked by currency code, and the type label is the raw type with its
 * first letter capitalised.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class Payment(
    @SerializedName("id") val id: String,
    @SerializedName("payment_gateway") val paymentGateway: String,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("amount_minor") val amountMinor: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("paid_at") val paidAt: String,
    @SerializedName("invoice_url") val invoiceUrl: String? = null,
    @SerializedName("receipt_url") val receiptUrl: String? = null,
    @SerializedName("subscription_id") val subscriptionId: String? = null
) {
    @get:JvmName("getAmountFormatted")
    val amountFormatted: String get() {
        val symbol = currencySymbol(currency)
        // Sign is stripped before dividing so the minus can be placed ahead of the symbol, e.g.
        // -1250 USD gives "$12.50", then "-$12.50".
        val abs = Math.abs(amountMinor) / 100.0
        val formatted = String.format(java.util.Locale.US, "%s%.2f", symbol, abs)
        return if (amountMinor < 0) "-$formatted" else formatted
    }

    /**
     * Only the first character changes, e.g. "refund" becomes "Refund"; an empty type stays empty.
     */
    @get:JvmName("getTypeLabel")
    val typeLabel: String get() = type.replaceFirstChar { current ->
        if (current.isLowerCase()) current.titlecase(Locale.US) else current.toString()
    }

    /**
     * Codes are matched case-insensitively; unmatched codes fall back to the upper-cased code plus
     * a space, e.g. "chf" gives "CHF 12.50".
     */
    private fun currencySymbol(currency: String): String {
        return when (currency.uppercase(java.util.Locale.ROOT)) {
            "USD" -> "$"
            "EUR" -> "€"
            "GBP" -> "£"
            "JPY", "CNY" -> "¥"
            else -> "${currency.uppercase(java.util.Locale.ROOT)} "
        }
    }
}
