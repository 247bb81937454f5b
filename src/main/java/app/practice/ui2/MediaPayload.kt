package app.practice.ui2

import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming

/** A media item with its segments and the word timings loaded so far (by segment id). */
data class MediaPayload(
    val media: MediaItem,
    val segments: List<Segment>,
    val words: Map<String, List<WordTiming>>,
)
