/*
 * Maps an API entry pairing a media item with playback position into the domain ContinueItem,
 * filling absent values with defaults.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.dalvario.syrovio.data.model.ContinueItem

data class ContinueItemDto(
    @SerializedName("media") val media: ApiMediaItem,
    @SerializedName("last_segment_idx") val lastSegmentIdx: Int = 0,
    @SerializedName("progress_pct") val progressPct: Int = 0,
    @SerializedName("remaining_ms") val remainingMs: Int = 0,
    @SerializedName("last_played_at") val lastPlayedAt: String? = null,
) {
    /**
     * The segment index is zero-based, so 0 becomes "Segment 1". Whole-percent progress is scaled
     * and clamped: 45 gives 0.45, 130 gives 1.0. A missing author or thumbnail becomes empty, and
     * a missing duration becomes 0.
     */
    fun toDomain(): ContinueItem = ContinueItem(
        id = media.id,
        title = media.title,
        author = media.author.orEmpty(),
        segmentLabel = "Segment ${lastSegmentIdx + 1}",
        progressPct = (progressPct / 100.0).coerceIn(0.0, 1.0),
        thumbnailUrl = media.thumbnailUrl.orEmpty(),
        category = media.category ?: "General",
        durationMs = media.durationMs?.toInt() ?: 0,
        remainingMs = remainingMs,
    )
}
