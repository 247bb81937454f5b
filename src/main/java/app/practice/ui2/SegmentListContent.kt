/*
 * Renders one list row for the segment at index. It works out whether the row is active, blind or
 * locked from the UI state and mode, looks up the segment's words, and wraps the click callbacks.
 * SegmentRow receives either null, which leaves that action out, or a remembered lambda bound to
 * this row. For example, with lockNonActive true, a non-active row gets enabled = !(true && true)
 * = false.
 */
package app.practice.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Segment

class SegmentListContent(
    private val segments: List<Segment>,
    private val state: PracticeUiState,
    private val mode: PracticeMode,
    private val highlightCurrent: Boolean,
    private val activeIndex: Int,
    private val mediaItem: MediaItem?,
    private val lockNonActive: Boolean,
    private val onSegmentClick: (Int) -> Unit,
    private val onPlayClick: (Segment) -> Unit,
    private val onRecordClick: (Segment) -> Unit,
    private val onRetryClick: (Segment) -> Unit,
    private val scoreInfo: WordSelection?,
) {

    @Composable
    fun render(scope: LazyItemScope, index: Int) {
        // index must lie within segments, or this throws.
        val segment = segments[index]
        val isActive = index == state.activeSegmentIndex
        // Word actions need all three conditions; an active row in BLIND mode gets none, so
        // onRecord below becomes null.
        val showWordActions = isActive && mode != PracticeMode.BLIND && highlightCurrent
        // Segments without an entry in state.words render with no words.
        val words = state.words[segment.id] ?: emptyList()
        val isBlind = mode == PracticeMode.BLIND
        // Only the active row uses activeIndex; every other row passes 0.
        val highlightedIndex = if (isActive) activeIndex else 0
        // With no media item, word spaces are assumed.
        val usesWordSpaces = mediaItem?.usesWordSpaces ?: true
        // Non-active rows are only enabled when they are not locked
        val enabled = !(lockNonActive && !isActive)

        val onClick = remember(onSegmentClick, index) { { onSegmentClick(index) } }

        // Only public media offer this action
        val onPlay = if (mediaItem != null && mediaItem.isPublic) {
            remember(onPlayClick, segment) { { onPlayClick(segment) } }
        } else {
            null
        }

        val onRecord = if (showWordActions) {
            // Both Int arguments are ignored; the whole segment is recorded.
            remember(onRecordClick, segment) { { _: Int, _: Int -> onRecordClick(segment) } }
        } else {
            null
        }

        // Retries the segment that SegmentRow reports as tapped, not necessarily this row's, so
        // only onRetryClick keys the remember.
        val onRetry = remember(onRetryClick) { { tapped: Segment, _: Int -> onRetryClick(tapped) } }

        // The selected word only applies to the segment it belongs to
        val selectedWordIndex = scoreInfo?.takeIf { it.segmentId == segment.id }?.index

        SegmentRow(
            segment,
            words,
            isActive,
            isBlind,
            highlightedIndex,
            usesWordSpaces,
            enabled,
            onClick,
            onPlay,
            null,
            onRecord,
            onRetry,
            selectedWordIndex,
        )
    }
}
