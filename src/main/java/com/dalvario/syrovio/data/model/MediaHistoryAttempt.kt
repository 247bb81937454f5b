/*
 * Models one scored attempt from media history, with optional engine, mode and sub-scores read
 * from JSON. It derives a day key and a whole-number overall score from them.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class MediaHistoryAttempt(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("engine") val engine: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("overall") val overall: Double? = null,
    @SerializedName("accuracy") val accuracy: Double? = null,
    @SerializedName("fluency") val fluency: Double? = null,
    @SerializedName("completeness") val completeness: Double? = null,
    @SerializedName("prosody") val prosody: Double? = null,
    @SerializedName("confidence") val confidence: Double? = null,
    @SerializedName("scored_at") val scoredAt: String,
) {
    // Date part (yyyy-MM-dd) of the scoring timestamp
    val dayKey: String get() = scoredAt.take(10)
    /**
     * Rounds to the nearest integer with halves going up, so 72.5 gives 73 and 72.4 gives 72;
     * stays null when no overall score was sent.
     */
    val roundedOverall: Int? get() = overall?.roundToInt()
}
