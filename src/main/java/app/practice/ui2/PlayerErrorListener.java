/*
 * Stops playback in the view model when the media player it was built for reports an error.
 */
package app.practice.ui2;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final PronunciationViewModel viewModel;
    public final MediaPlayer player;

    public PlayerErrorListener(PronunciationViewModel pronunciationViewModel, MediaPlayer mediaPlayer) {
        this.viewModel = pronunciationViewModel;
        this.player = mediaPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        PronunciationViewModel pronunciationViewModel = this.viewModel;
        // An error from a player that is no longer current is ignored, so it cannot stop newer
        // playback.
        if (pronunciationViewModel.mediaPlayer == this.player) {
            pronunciationViewModel.stopPlayback();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
