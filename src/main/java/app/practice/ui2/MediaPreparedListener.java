/*
 * Starts a prepared MediaPlayer and marks the view model as playing, unless the view model has
 * moved on to a different player in the meantime.
 */
package app.practice.ui2;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PronunciationViewModel owner;
    public final MediaPlayer player;

    public MediaPreparedListener(PronunciationViewModel pronunciationViewModel, MediaPlayer mediaPlayer) {
        this.owner = pronunciationViewModel;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = this.player;
        PronunciationViewModel pronunciationViewModel = this.owner;
        // Only start if this player is still the current one.
        if (pronunciationViewModel.mediaPlayer == mediaPlayer2) {
            mediaPlayer.start();
            kotlinx.coroutines.flow.MutableStateFlow playingState = pronunciationViewModel.playingState;
            // playingState becomes true only after start, so a stale player leaves the flag
            // untouched.
            playingState.setValue(Boolean.TRUE);
        }
    }
}
