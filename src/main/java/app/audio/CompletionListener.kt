package app.audio

import android.media.MediaPlayer

/** Ends playback of the take when the file has played to its end. */
internal class CompletionListener(private val owner: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // The player is kept, so a later resume plays the take again from the start.
        owner.stop()
    }
}
