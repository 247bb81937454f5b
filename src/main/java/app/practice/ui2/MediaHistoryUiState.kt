/*
 * Holds media history load state and segments, and derives the attempted segments ordered best
 * score first.
 */
package app.practice.ui2

import app.practice2.LoadState
import com.dalvario.syrovio.data.model.MediaHistorySegment

data class MediaHistoryUiState(
    val load: LoadState,
    val segments: List<MediaHistorySegment>
) {
    /**
     * Null overall scores count as 0.0, so a segment whose attempts scored null and 0.6 ranks by
     * 0.6.
     */
    val attemptedSegments: List<MediaHistorySegment>
        get() = segments.filter { it.attempts.isNotEmpty() }
            .sortedByDescending { it.attempts.maxOfOrNull { attempt -> attempt.overall ?: 0.0 } ?: 0.0 }
}
