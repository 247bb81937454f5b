package player

import app.audio.ExoPlayerController
import app.remote.ListRepository
import app.remote.MediaRepository
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Segment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import playback.PlaybackCallback
import playback.PlaybackSessionState
import playback.SegmentLoader
import playback.SegmentPrefetcher

/** The practice player of one media item: its segments, their scores and word timings, and the HLS player. */
class MediaController(
    media: MediaItem,
    val playerController: ExoPlayerController,
    val mediaRepository: MediaRepository,
    val scoreRepository: ListRepository,
    val scope: CoroutineScope,
) {
    val state = MutableStateFlow(PlaybackSessionState(media, emptyList(), emptyMap(), 0, 1f, true))
    val uiState: StateFlow<PlaybackSessionState> = state
    var playbackJob: Job? = null

    /** Loads word timings around a segment; loaded words merge into the state. */
    val prefetcher = SegmentPrefetcher(
        media.id,
        mediaRepository,
        scope,
        { state.value.segments },
        { state.value.words },
        { words -> PlaybackCallback(this, 0).invoke(words) },
    )

    init {
        // Segments and scores load together; the active index moves past the last scored segment.
        scope.launch { SegmentLoader(this@MediaController, media.id, 1).invoke(this) }
    }

    fun segments(): List<Segment> = state.value.segments

    /** The span from the first segment's start to the last one's end; 0 until segments load. */
    fun durationMs(): Int = (segments().lastOrNull()?.endMs ?: 0) - (segments().firstOrNull()?.startMs ?: 0)
}
