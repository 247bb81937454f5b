/*
 * Gson request body that marks an upload complete, with a required sha256 and optional title,
 * language, thumbnail and auto-transcribe values.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UploadCompleteRequest(
    @SerializedName("sha256") val sha256: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("thumbnail_uploaded") val thumbnailUploaded: Boolean? = null,
    @SerializedName("auto_transcribe") val autoTranscribe: Boolean? = null,
)
