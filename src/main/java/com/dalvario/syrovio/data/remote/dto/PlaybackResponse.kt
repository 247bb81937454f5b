/*
 * Response body with a manifest URL and an optional expiry, but no cookie.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PlaybackResponse(
    @SerializedName("manifest_url") val manifestUrl: String,
    @SerializedName("expires_at")   val expiresAt: String? = null,
)
