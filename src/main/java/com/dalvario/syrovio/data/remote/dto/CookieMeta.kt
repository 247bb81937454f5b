/*
 * Describes cookie data for one platform, with optional update and expiry timestamps kept as
 * strings.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CookieMeta(
    @SerializedName("platform") val platform: String,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
)
