/*
 * Summarizes practice history by flattening all segments' attempts into one list and deriving
 * counts, an average score and a best score from it.
 */
package com.dalvario.syrovio.data.model

import kotlin.math.roundToInt

data class MediaHistoryStats(
    val totalAttempts: Int,
    val averageScore: Int?,
    val daysPracticed: Int,
    val bestScore: Int?,
    val segmentsTouched: Int,
) {
    companion object {
        fun from(segments: List<MediaHistorySegment>): MediaHistoryStats {
            val attempts = segments.flatMap { it.attempts }
            // Attempts without a rounded overall score are dropped, so average and best cover only
            // scored attempts and stay null when none are scored.
            val scores = attempts.mapNotNull(MediaHistoryAttempt::roundedOverall)
            // Three attempts spread over two dayKey values give daysPracticed 2.
            return MediaHistoryStats(
                totalAttempts = attempts.size,
                averageScore = scores.takeIf { it.isNotEmpty() }?.average()?.roundToInt(),
                daysPracticed = attempts.map(MediaHistoryAttempt::dayKey).distinct().size,
                bestScore = scores.maxOrNull(),
                segmentsTouched = segments.count { it.attempts.isNotEmpty() },
            )
        }
    }
}
