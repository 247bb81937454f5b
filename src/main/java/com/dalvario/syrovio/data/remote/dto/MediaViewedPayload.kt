/*
 * Describes one viewed media item, which Gson serializes under snake_case keys.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Platform, duration and language may be null but have no defaults, so every call must pass them.
 */
data class MediaViewedPayload(
    @SerializedName("media_id") val mediaId: String,
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("title") val title: String,
    @SerializedName("platform") val platform: String?,
    @SerializedName("duration_ms") val durationMs: Int?,
    @SerializedName("language") val language: String?,
)
