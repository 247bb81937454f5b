/*
 * Carries the user's three consent choices and the policy version they apply to, as a request body
 * with snake_case JSON keys.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class NewsConsentRequest(
    @SerializedName("product_updates") val productUpdates: Boolean,
    @SerializedName("newsletter")      val newsletter: Boolean,
    @SerializedName("promotions")      val promotions: Boolean,
    @SerializedName("policy_version")  val policyVersion: String,
)
