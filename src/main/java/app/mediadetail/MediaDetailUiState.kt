package app.mediadetail

import app.toast.Idle
import app.toast.LoadState
import com.dalvario.syrovio.data.remote.dto.SegmentScoreDto

/** The media detail screen: the item as it loads and its segment scores (empty until fetched). */
data class MediaDetailUiState(
    val media: LoadState = Idle,
    val scores: List<SegmentScoreDto> = emptyList(),
) {
    /** Average of the scored segments on a 0..1 scale; 0 when none is scored. */
    val averageScore: Float
        get() = scores.mapNotNull { it.overall }.average().takeUnless { it.isNaN() }?.let { (it / 100).toFloat() } ?: 0f
}
