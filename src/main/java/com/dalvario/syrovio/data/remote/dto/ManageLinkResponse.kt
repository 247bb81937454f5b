/*
 * Holds a returned URL; expiresAt stays a raw string and may be null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ManageLinkResponse(
    @SerializedName("url") val url: String,
    @SerializedName("expires_at") val expiresAt: String? = null,
)
