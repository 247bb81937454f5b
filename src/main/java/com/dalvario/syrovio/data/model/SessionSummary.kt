/*
 * Summarizes one practice session read from JSON, with the number of segments attempted and an
 * optional average score.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class SessionSummary(
    @SerializedName("id")                  val id: String,
    @SerializedName("media_id")            val mediaId: String,
    @SerializedName("media_title")         val mediaTitle: String,
    @SerializedName("started_at")          val startedAt: String,
    @SerializedName("segments_attempted")  val segmentsAttempted: Int,
    @SerializedName("avg_score")           val avgScore: Double? = null,
) {
    /**
     * Rounds to the nearest whole number with ties going up, so 72.5 gives 73; it stays null when
     * there is no average.
     */
    val roundedScore: Int? get() = avgScore?.roundToInt()
}
