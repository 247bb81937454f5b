/*
 * Shows the practice playback controls, passing in the current session, segment index, recording
 * flag and compact flag from the shared state holders on each composition. Each button's callback
 * forwards to PlaybackController and is remembered with the controller as its key, so its identity
 * stays the same across recompositions. Speed is the one value kept here as well as in the
 * controller: a speed change writes animatedFloat first, so the next composition shows the new
 * speed.
 */
package app.practice.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.playback.PlaybackController
import playback.PlaybackSessionState

class AnimatedScoreContent(
    private val playback: PlaybackController,
    private val visible: Boolean,
    private val progressState: MutableState<PlaybackSessionState>,
    private val indexState: MutableState<Int>,
    private val isRecordingState: MutableState<Boolean>,
    private val isCompactState: MutableState<Boolean>,
    private val animatedFloat: MutableFloatState,
) {

    @Composable
    fun render(scope: AnimatedVisibilityScope) {
        val sessionState = progressState.value
        val activeIndex = indexState.value
        val isRecording = isRecordingState.value
        val totalSegments = playback.segmentCount()
        // With no segments the start offset falls back to 0.
        val firstSegmentStartMs = playback.segments().firstOrNull()?.startMs ?: 0
        val isCompact = isCompactState.value

        val onSeek = remember(playback) { { position: Int -> playback.seekToSegment(position) } }
        // The lambdas read progressState.value when they are called, not when composed, so
        // previous/next always get the latest session state.
        val onPrevious = remember(playback, progressState) { { playback.previous(progressState.value) } }
        val onNext = remember(playback, progressState) { { playback.next(progressState.value) } }
        val onPlayPause = remember(playback) { { playback.togglePlayPause() } }
        val onRepeatChange = remember(playback) { { count: Int -> playback.setRepeatCount(count) } }
        val onSpeedChange = remember(playback) {
            { speed: Float ->
                animatedFloat.floatValue = speed
                playback.setSpeed(speed)
            }
        }
        val speed = animatedFloat.floatValue
        val onReplay = remember(playback) { { playback.replay() } }
        // Flips the flag from its current value, so each tap alternates compact and full layouts.
        val onToggleCompact = remember { { isCompactState.value = !isCompactState.value } }

        PracticeControls(
            sessionState,
            activeIndex,
            isRecording,
            totalSegments,
            firstSegmentStartMs,
            visible,
            isCompact,
            onSeek,
            onPrevious,
            onNext,
            onPlayPause,
            onRepeatChange,
            onSpeedChange,
            speed,
            onReplay,
            onToggleCompact,
        )
    }
}
