/*
 * Parsed saved card with display helpers for its brand and expiry, both computed on each read from
 * the raw fields.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class PaymentCard(
    @SerializedName("brand") val brand: String,
    @SerializedName("last4") val last4: String,
    @SerializedName("exp_month") val expMonth: Int,
    @SerializedName("exp_year") val expYear: Int
) {
    @get:JvmName("getBrandLabel")
    val brandLabel: String get() = brand.replaceFirstChar { current ->
        if (current.isLowerCase()) current.titlecase(Locale.US) else current.toString()
    }

    @get:JvmName("getExpiryLabel")
    val expiryLabel: String get() = String.format(java.util.Locale.US, "%02d / %d", expMonth, expYear)
}
