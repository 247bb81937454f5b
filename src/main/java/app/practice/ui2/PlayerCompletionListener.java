/*
 * Clears the view model's playing flag when a media player finishes, but only for the one player
 * this listener was built with.
 */
package app.practice.ui2;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PronunciationViewModel viewModel;
    public final MediaPlayer player;

    public PlayerCompletionListener(PronunciationViewModel pronunciationViewModel, MediaPlayer mediaPlayer) {
        this.viewModel = pronunciationViewModel;
        this.player = mediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PronunciationViewModel pronunciationViewModel = this.viewModel;
        // Only the player that is still current clears the playing flag
        if (pronunciationViewModel.mediaPlayer == this.player) {
            // Without the identity check, an older player that finishes after being replaced would
            // switch off the flag for the newer one.
            pronunciationViewModel.playingState.setValue(Boolean.FALSE);
        }
    }
}
