/*
 * Dispatches practice-screen UI callbacks by kind to the view model, each case casting the untyped
 * argument to the type it expects. Every case returns Unit except kind 4, which returns a
 * DisposeHandler. State changes go through update on the view model's state flow, each copying the
 * previous value.
 */
package app.practice.ui2

import app.ui.DisposeHandler
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.WordTiming
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScoringCallbacks(
    private val kind: Int,
    private val viewModel: PracticeViewModel
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { viewModel.cancelRecording() }
            1 -> {
                // A wrong argument type throws ClassCastException here, as in every casting case.
                val granted = arg as Boolean
                if (granted) viewModel.startRecording() else viewModel.state.update {
                    it.copy(errorRes = R.string.scoring_error_mic_permission)
                }
            }
            2 -> {
                val s = arg as Float
                viewModel.player.setSpeed(s)
                viewModel.state.update { it.copy(playbackRate = s) }
            }
            3 -> { val it = arg as Int; viewModel.selectSegment(it) }
            4 -> return DisposeHandler(15, viewModel)
            5 -> {
                val mode = arg as RecordMode
                val st = viewModel.state; val rp = viewModel.recordingPlayer
                // Tapping the mode that is already playing stops it. Otherwise the other player is
                // paused before the chosen source plays, so only one is heard.
                if (st.value.abPlaying == mode) viewModel.stopRecording() else when (mode) {
                    RecordMode.ORIGINAL -> {
                        val value = st.value
                        // With no active segment, original playback does nothing and abPlaying
                        // stays unchanged.
                        value.activeSegment?.let { seg ->
                            rp.pause()
                            val (s, en) = PracticeViewModel.computeSegmentRange(seg, value.media)
                            viewModel.runWhenReady(SegmentPlaybackAction(viewModel, s, en, 2)::invoke)
                            st.update { p -> p.copy(abPlaying = RecordMode.ORIGINAL) }
                        }
                    }
                    RecordMode.RECORDING -> {
                        viewModel.recordingFile?.let { rp.load(it) }
                        viewModel.player.pause(); rp.resume()
                        st.update { p -> p.copy(abPlaying = RecordMode.RECORDING) }
                    }
                }
            }
            6 -> {
                // Clean up the active recorder and advance to the next segment.
                viewModel.cancelRecording()
                val s = viewModel.state.value
                // Advances only when a later segment exists; with 3 segments, index 2 is the last,
                // so nothing changes.
                if (s.activeSegmentIndex < s.segments.size - 1) viewModel.selectSegment(s.activeSegmentIndex + 1)
            }
            7 -> {
                val words = arg as Map<String, List<WordTiming>>
                // Map plus merges the maps, so incoming keys replace the existing lists for the
                // same key.
                viewModel.state.update { s -> s.copy(words = s.words + words) }
            }
            else -> {
                val res = arg as Int
                // The notice is set only once recording is DONE, and ScoringPoller case 1 clears
                // it after a delay.
                if (viewModel.state.value.recordingState == ProcessState.DONE) {
                    viewModel.state.update { it.copy(recordNoticeRes = res) }
                    viewModel.viewModelScope.launch { ScoringPoller(1, viewModel).run() }
                }
            }
        }
        return Unit
    }
}
