/*
 * Decoded reply to a score request: a required request id, and a topic and session id that may be
 * null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ScoreRequestResponse(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("ws_topic")   val wsTopic: String?,
    @SerializedName("session_id") val sessionId: String?
)
