package playback

import app.audio.ExoPlayerController
import androidx.compose.runtime.DisposableEffectResult
import com.dalvario.syrovio.data.model.WordTiming
import kotlinx.coroutines.flow.update
import player.MediaController

/**
 * The kind selects the action: 0 merges word alignments, 1 builds the effect's dispose, 2 seeks by
 * fraction, any other value sets the speed.
 */
class PlaybackCallback(
    val owner: MediaController,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val words = value as Map<String, List<WordTiming>>
                owner.state.update { it.copy(words = it.words + words) }
            }
            1 -> {
                // Leaving ends what entering started: the playback job and the play session.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        owner.playbackJob?.cancel()
                        owner.playerController.flushSession()
                    }
                }
            }
            2 -> {
                val fraction = value as Double
                // Seeking waits until the duration is known. Example: first segment at 1000 ms,
                // fraction 0.5 and 8000 ms duration give a target of 5000 ms.
                if (owner.durationMs() > 0) {
                    val startMs = owner.segments().firstOrNull()?.startMs ?: 0
                    val target = startMs + (fraction * owner.durationMs()).toInt()
                    owner.playerController.seekTo(maxOf(owner.segments().firstOrNull()?.startMs ?: 0, target))
                }
            }
            else -> {
                val speed = value as Float
                owner.playerController.setSpeed(speed)
                owner.state.update { it.copy(playbackRate = speed) }
            }
        }
        // Every kind except 1 returns Unit.
        return Unit
    }
}
