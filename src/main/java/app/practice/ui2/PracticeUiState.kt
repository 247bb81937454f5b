/*
 * Holds one snapshot of the practice screen: the media load, the segments with per-key word
 * timings, the active segment index, the recording and scoring progress, playback settings and
 * message resources. activeSegment is derived from segments and the index, not stored. copyMasked
 * lets Java callers build a modified copy field by field, since Kotlin's default arguments for
 * copy are not available from Java.
 */
package app.practice.ui2

import app.practice.load.Load
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming

data class PracticeUiState(
    val load: Load<MediaPayload>,
    val media: MediaItem?,
    val segments: List<Segment>,
    val words: Map<String, List<WordTiming>>,
    val activeSegmentIndex: Int,
    val recordingState: ProcessState,
    val scoringStage: ScoringStep,
    val currentScore: Score?,
    val playbackRate: Float,
    val abPlaying: RecordMode?,
    val errorRes: Int?,
    val recordNoticeRes: Int?,
) {
    val activeSegment: Segment?
        @JvmName("activeSegment") get() = segments.getOrNull(activeSegmentIndex)

    companion object {
        /** copy for Java callers: a set bit of [mask] keeps this state's field, a clear bit takes the argument. */
        @JvmStatic
        fun copyMasked(
            s: PracticeUiState, load: Load<MediaPayload>?, media: MediaItem?, segments: List<Segment>?,
            words: Map<String, List<WordTiming>>?, activeSegmentIndex: Int, recordingState: ProcessState?,
            scoringStage: ScoringStep?, currentScore: Score?, playbackRate: Float, abPlaying: RecordMode?,
            errorRes: Int?, recordNoticeRes: Int?, mask: Int,
        ): PracticeUiState {
            // Bit n stands for the nth constructor parameter, from 0 (load) to 11
            // (recordNoticeRes). For example, mask 0xFFE keeps every field except load, which then
            // comes from the argument.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // When its bit is clear, each of load, segments, words, recordingState and
            // scoringStage is forced non-null with !!, so passing null there throws. The nullable
            // fields accept null as a new value.
            return PracticeUiState(
                if (keep(0)) s.load else load!!, if (keep(1)) s.media else media,
                if (keep(2)) s.segments else segments!!, if (keep(3)) s.words else words!!,
                if (keep(4)) s.activeSegmentIndex else activeSegmentIndex,
                if (keep(5)) s.recordingState else recordingState!!, if (keep(6)) s.scoringStage else scoringStage!!,
                if (keep(7)) s.currentScore else currentScore, if (keep(8)) s.playbackRate else playbackRate,
                if (keep(9)) s.abPlaying else abPlaying, if (keep(10)) s.errorRes else errorRes,
                if (keep(11)) s.recordNoticeRes else recordNoticeRes,
            )
        }
    }
}
