/*
 * Gson reply to a score request, holding a request id and a status string.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordScoreRequestResponse(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("status") val status: String,
)
