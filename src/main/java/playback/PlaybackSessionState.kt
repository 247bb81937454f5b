/*
 * Holds one immutable snapshot of a playback session, with word timings keyed by segment id and an
 * active segment index.
 */
package playback

import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming

data class PlaybackSessionState(
    val media: MediaItem,
    val segments: List<Segment>,
    val words: Map<String, List<WordTiming>>,
    val activeSegmentIndex: Int,
    val playbackRate: Float,
    val subtitleVisible: Boolean,
)
