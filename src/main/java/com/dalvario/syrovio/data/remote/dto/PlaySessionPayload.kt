/*
 * Describes one finished playback session as a request body with snake_case JSON keys.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Platform, duration and language may be null. Watched time and segments played are required, and
 * both times are whole milliseconds stored in Int.
 */
data class PlaySessionPayload(
    @SerializedName("media_id")        val mediaId: String,
    @SerializedName("media_type")      val mediaType: String,
    @SerializedName("title")           val title: String,
    @SerializedName("platform")        val platform: String?,
    @SerializedName("duration_ms")     val durationMs: Int?,
    @SerializedName("watched_ms")      val watchedMs: Int,
    @SerializedName("language")        val language: String?,
    @SerializedName("segments_played") val segmentsPlayed: Int,
)
