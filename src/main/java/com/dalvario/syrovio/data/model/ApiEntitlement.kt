/*
 * Holds one entitlement read by Gson: product, plan code and an optional source.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class ApiEntitlement(
    @SerializedName("product") val product: String,
    @SerializedName("plan_code") val planCode: String,
    @SerializedName("source") val source: String? = null,
)
