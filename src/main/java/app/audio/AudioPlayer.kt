/*
 * Plays one local audio file with MediaPlayer and publishes whether it is playing, its duration
 * and its position as state flows. load prepares the file synchronously and must come before
 * resume, which starts playback and polls the position every 50 ms on the main dispatcher. pause,
 * stop and reset change that state, and reset also frees the player.
 */
package app.audio

import android.media.MediaPlayer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Plays an audio file via [MediaPlayer]. */
class AudioPlayer {

    /**
     * Null until a load succeeds and again after reset; control calls then leave playback
     * untouched.
     */
    private var player: MediaPlayer? = null
    private var progressJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    private val playingState = MutableStateFlow(false)
    val playingFlow: StateFlow<Boolean> = playingState

    private val durationState = MutableStateFlow(0)
    val durationFlow: StateFlow<Int> = durationState

    private val positionState = MutableStateFlow(0)
    val positionFlow: StateFlow<Int> = positionState

    fun load(file: File) {
        // Freeing the previous player first means a failed load leaves this object empty, with
        // every flow at false or 0.
        reset()
        val mp = MediaPlayer()
        try {
            mp.apply {
                setDataSource(file.absolutePath)
                prepare()
                setOnCompletionListener(CompletionListener(this@AudioPlayer))
            }
        } catch (e: Exception) {
            // Frees the half-built player so a failing data source or prepare does not leak it,
            // then rethrows; player stays null.
            mp.release()
            throw e
        }
        durationState.value = mp.duration
        player = mp
    }

    fun pause() {
        player?.pause()
        playingState.value = false
    }

    fun resume() {
        val mp = player ?: return
        mp.start()
        playingState.value = true
        // Cancelling the earlier job keeps a single polling loop even when resume is called
        // repeatedly.
        progressJob?.cancel()
        progressJob = scope.launch {
            while (isActive) {
                delay(50)
                // Ends the loop once reset has cleared the player.
                val current = player ?: break
                positionState.value = current.currentPosition
            }
        }
    }

    fun reset() {
        progressJob?.cancel()
        player?.release()
        player = null
        playingState.value = false
        positionState.value = 0
        durationState.value = 0
    }

    /** Frees the player when its owner goes away; the same as [reset]. */
    fun release() = reset()

    fun stop() {
        progressJob?.cancel()
        // runCatching absorbs exceptions the player throws in its current state, so the flows
        // below are still reset; the file stays loaded, and a later resume plays from the start.
        player?.let { mp -> runCatching { if (mp.isPlaying) mp.pause(); mp.seekTo(0) } }
        playingState.value = false
        positionState.value = 0
    }
}
