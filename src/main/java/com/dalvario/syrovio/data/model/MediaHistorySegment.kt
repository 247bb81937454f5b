/*
 * Groups a segment's text with its scored attempts and derives summary scores from them.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class MediaHistorySegment(
    @SerializedName("segment_id") val segmentId: String,
    @SerializedName("idx") val idx: Int,
    @SerializedName("text") val text: String,
    @SerializedName("attempts") val attempts: List<MediaHistoryAttempt>,
) {
    val bestScore: Int? get() = attempts.mapNotNull { it.roundedOverall }.maxOrNull()
    /**
     * Follows list order: the first attempt that has an overall score wins, and the result is null
     * if none has one.
     */
    val lastScore: Int? get() = attempts.firstNotNullOfOrNull { it.roundedOverall }
}
