/*
 * Describes one scoring request: its id and status strings, plus engine, error code and score,
 * each of which may be null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.dalvario.syrovio.data.model.ApiScore

/**
 * Status stays a raw string, so nothing here limits it to a fixed set of values.
 */
data class ScoringRequestRow(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("status")     val status: String,
    @SerializedName("engine")     val engine: String?,
    @SerializedName("error_code") val errorCode: String?,
    @SerializedName("score")      val score: ApiScore?
)
