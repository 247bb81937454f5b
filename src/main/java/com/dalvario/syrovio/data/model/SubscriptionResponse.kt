/*
 * Holds one subscription record read by Gson, with each property bound to the JSON key in its
 * annotation rather than its Kotlin name.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * The period end and pending change fields are nullable raw strings, so any date parsing happens
 * wherever this is used.
 */
data class SubscriptionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("price_tier") val priceTier: String,
    @SerializedName("payment_gateway") val paymentGateway: String,
    @SerializedName("cancel_at_period_end") val cancelAtPeriodEnd: Boolean,
    @SerializedName("current_period_end") val currentPeriodEnd: String? = null,
    @SerializedName("pending_price_tier") val pendingPriceTier: String? = null,
    @SerializedName("pending_change_at") val pendingChangeAt: String? = null,
)
