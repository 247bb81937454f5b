/*
 * Gson body that carries only the content type of a recording.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordRecordingInitRequest(
    @SerializedName("content_type") val contentType: String,
)
