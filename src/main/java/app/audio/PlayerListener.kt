/*
 * Copies Media3 player callbacks into the owner's playing, buffering and error flows and times how
 * long the current session spends playing. While owner.resumePending is set, changes to the
 * playing state and end of playback are ignored.
 */
package app.audio

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * This listener only tracks playback/buffer/error flags and the play session.
 */
internal class PlayerListener(private val owner: ExoPlayerController) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (owner.resumePending) return
        owner.playingState.value = isPlaying
        val session = owner.session ?: return
        // playStartMs marks when playback began. On pause the elapsed span is added to
        // accumulatedMs and the mark is cleared; a mark at 12_000 and a pause at 15_500 adds 3500.
        if (isPlaying) session.playStartMs = System.currentTimeMillis()
        else session.playStartMs?.let {
            session.accumulatedMs += System.currentTimeMillis() - it
            session.playStartMs = null
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 2: buffering
        if (playbackState == 2) owner.bufferingState.value = true
        // 3: ready
        if (playbackState == 3) {
            owner.bufferingState.value = false
            owner.errorState.value = false
        }
        // 4: ended
        if (playbackState == 4) {
            if (owner.resumePending) return
            // Clears play-when-ready at the end of the media so the player is left paused.
            owner.player?.setPlayWhenReady(false)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // This flag is cleared again only when the player next reaches the ready state.
        owner.errorState.value = true
    }
}
