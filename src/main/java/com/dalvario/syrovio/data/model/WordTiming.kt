package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Word-level timing.
 */
data class WordTiming(
    @SerializedName("text") val text: String,
    @SerializedName("start_ms") val startMs: Int,
    @SerializedName("end_ms") val endMs: Int
)
