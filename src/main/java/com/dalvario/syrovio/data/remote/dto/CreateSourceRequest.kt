/*
 * Request body for submitting a source URL. Every option besides the URL is nullable and defaults
 * to null, so callers set only what they need.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CreateSourceRequest(
    @SerializedName("url") val url: String,
    @SerializedName("quality_preset") val qualityPreset: String? = null,
    @SerializedName("skip_transcription") val skipTranscription: Boolean? = null,
    @SerializedName("playlist_mode") val playlistMode: String? = null,
    @SerializedName("language") val language: String? = null,
)
