/*
 * Maps the snake_case JSON keys of a verification response onto Kotlin properties through Gson;
 * product and plan code are non-null, while the status, pricing, gateway, cancellation and renewal
 * fields are nullable.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class GoogleVerifyResult(
    @SerializedName("product") val product: String,
    @SerializedName("plan_code") val planCode: String,
    @SerializedName("status") val status: String? = null,
    @SerializedName("price_tier") val priceTier: String? = null,
    @SerializedName("payment_gateway") val paymentGateway: String? = null,
    @SerializedName("cancel_at_period_end") val cancelAtPeriodEnd: Boolean? = null,
    @SerializedName("renews_at") val renewsAt: String? = null,
)
