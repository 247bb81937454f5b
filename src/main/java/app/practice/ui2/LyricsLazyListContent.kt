/*
 * Fills a lazy list with one SegmentListContent row per segment in state.segments and passes the
 * same state, callbacks, theme and playback flags to every row.
 */
package app.practice.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.dalvario.syrovio.data.model.MediaItem

/**
 * LazyColumn content listing the practice segments.
 */
internal class LyricsLazyListContent(
    private val state: PracticeUiState,
    private val callbacks: PracticeCallbacks,
    private val highlighted: Boolean,
    private val activeIndex: Int,
    private val mediaItem: MediaItem,
    private val autoScroll: Boolean,
    private val onPlay: (Int) -> Unit,
    private val onPause: (Int) -> Unit,
    private val onSeek: (Int) -> Unit,
    private val onRetry: (Int) -> Unit,
    private val theme: PracticeTheme,
) : (LazyListScope) -> Unit {

    /**
     * Because this class is a function object, an instance can be handed directly to LazyColumn as
     * its content lambda.
     */
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by segment.id, so scroll position and each row's remembered state follow
        // their segment when the list changes. The ids must be unique, because LazyColumn throws
        // on duplicate keys.
        scope.items(
            items = state.segments,
            key = { segment -> segment.id },
            itemContent = { segment ->
                SegmentListContent(
                    segment = segment,
                    state = state,
                    callbacks = callbacks,
                    highlighted = highlighted,
                    activeIndex = activeIndex,
                    mediaItem = mediaItem,
                    autoScroll = autoScroll,
                    onPlay = onPlay,
                    onPause = onPause,
                    onSeek = onSeek,
                    onRetry = onRetry,
                    theme = theme,
                )
            }
        )
    }
}
