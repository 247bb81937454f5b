package app.practice.ui2

import app.practice.load.Load
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.Segment

data class PracticeUiState(
    val load: Load<MediaPayload>,
    val media: MediaItem?,
    val segments: List<Segment>,
    val words: Map<String, WordState>,
    val activeSegmentIndex: Int,
    val recordingState: RecordingState,
    val scoringStage: ScoringStage,
    val currentScore: Score?,
    val playbackRate: Float,
    val abPlaying: AbPlayback?,
    val errorRes: Int?,
    val recordNoticeRes: Int?,
) {
    /**
     * Null when activeSegmentIndex is out of range, including a negative index or an empty
     * segments list.
     */
    val activeSegment: Segment?
        get() = segments.getOrNull(activeSegmentIndex)
}
