/*
 * Gson mapping of a connection-quality report that carries latency in milliseconds, a reconnect
 * count, a fallback-mode flag and a country that may be null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WsConnectionQualityPayload(
    @SerializedName("latency_ms")      val latencyMs: Int,
    @SerializedName("reconnect_count") val reconnectCount: Int,
    @SerializedName("fallback_mode")   val fallbackMode: Boolean,
    @SerializedName("country")         val country: String?,
)
