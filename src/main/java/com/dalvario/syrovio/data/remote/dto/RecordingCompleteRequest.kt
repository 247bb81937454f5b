/*
 * Request body reporting a finished recording's byte size and SHA-256 digest.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RecordingCompleteRequest(
    @SerializedName("size_bytes") val sizeBytes: Long,
    @SerializedName("sha256") val sha256: String
)
