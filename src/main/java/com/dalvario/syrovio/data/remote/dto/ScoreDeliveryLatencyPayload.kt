/*
 * Describes one end-to-end latency sample in milliseconds, with its engine and an optional
 * country.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ScoreDeliveryLatencyPayload(
    @SerializedName("end_to_end_ms") val endToEndMs: Int,
    @SerializedName("engine")        val engine: String,
    @SerializedName("country")       val country: String?
)
