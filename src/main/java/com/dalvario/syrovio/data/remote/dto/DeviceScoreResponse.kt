/*
 * Gson maps the response's request_id and session_id JSON keys onto these fields.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeviceScoreResponse(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("session_id") val sessionId: String,
)
