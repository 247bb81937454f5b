/*
 * Carries a purchase token with its package name and product type for verification, each under a
 * snake_case JSON key.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class GooglePurchaseVerifyRequest(
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("product_type") val productType: GoogleProductType,
)
