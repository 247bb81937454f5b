/*
 * Holds one timed stretch of a media item's text, mapped from snake_case JSON keys, and derives
 * its length and m:ss labels from the millisecond bounds.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class Segment(
    @SerializedName("id")            val id: String,
    @SerializedName("media_id")      val mediaId: String,
    @SerializedName("idx")           val idx: Int,
    @SerializedName("start_ms")      val startMs: Int,
    @SerializedName("end_ms")        val endMs: Int,
    @SerializedName("text")          val text: String,
    @SerializedName("best_score")    val bestScore: Int? = null,
    @SerializedName("attempt_count") val attemptCount: Int = 0,
) {
    val durationMs: Int get() = endMs - startMs
    val endFormatted: String get() {
        // Partial seconds are dropped, so 61999 ms gives 1:01; minutes never roll into hours.
        val s = endMs / 1000; return "%d:%02d".format(s / 60, s % 60)
    }
    val startFormatted: String get() {
        val s = startMs / 1000; return "%d:%02d".format(s / 60, s % 60)
    }
}
