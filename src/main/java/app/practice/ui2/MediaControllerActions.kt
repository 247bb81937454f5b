package app.practice.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.dalvario.syrovio.data.model.WordTiming
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import player.MediaController
import playback.PlaybackCallback

// The full-screen player's controls (PracticeScreen) on the practice player of one media item.

val MediaController.positionFlow: StateFlow<Int> get() = playerController.positionFlow

val MediaController.playingFlow: StateFlow<Boolean> get() = playerController.playingFlow

/** Full screen plays the whole stream on from the current position (a seek drops any clip). */
fun MediaController.onEnterFullscreen() = playerController.seekTo(playerController.positionFlow.value)

fun MediaController.onExitFullscreen() = playerController.pause()

fun MediaController.togglePlayback() {
    if (playingFlow.value) playerController.pause() else playerController.player?.playWhenReady = true
}

/** Seeks to [fraction] (0..1) of the active segment. */
fun MediaController.seekTo(fraction: Float) {
    val segment = segments().getOrNull(uiState.value.activeSegmentIndex) ?: return
    playerController.seekTo(segment.startMs + ((segment.endMs - segment.startMs) * fraction).toInt())
}

fun MediaController.previousSegment() = playSegment(uiState.value.activeSegmentIndex - 1)

fun MediaController.nextSegment() = playSegment(uiState.value.activeSegmentIndex + 1)

fun MediaController.playSegment(index: Int) {
    val segment = segments().getOrNull(index) ?: return
    state.update { it.copy(activeSegmentIndex = index) }
    playerController.seekTo(segment.startMs)
}

fun MediaController.setSpeed(speed: Float) = PlaybackCallback(this, 3).invoke(speed)

fun MediaController.setVolume(volume: Float) {
    playerController.player?.volume = volume
}

fun MediaController.toggleSubtitles() = state.update { it.copy(subtitleVisible = !it.subtitleVisible) }

/** One subtitle line; with [highlightCurrent] the word at [positionMs] is white and the others grey. */
@Composable
fun SubtitleLine(words: List<WordTiming>, positionMs: Int, usesWordSpaces: Boolean, highlightCurrent: Boolean) {
    val text = buildAnnotatedString {
        words.forEachIndexed { index, word ->
            if (index > 0 && usesWordSpaces) append(' ')
            val current = highlightCurrent && positionMs >= word.startMs && positionMs < word.endMs
            withStyle(SpanStyle(color = if (current) Color.White else Color(0xFFBDBDBD))) { append(word.text) }
        }
    }
    Text(text, fontSize = 18.sp)
}
