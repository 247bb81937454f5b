/*
 * Ends a scoring session and then calls onDismiss, with mode choosing how much is torn down.
 */
package app.practice.ui2;

public final class StopScoringAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final WordScoreViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public StopScoringAction(final WordScoreViewModel viewModel, final kotlin.jvm.functions.Function0 onDismiss, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Mode 0 releases the recorder, stops playback, cancels jobs and clears the last word,
            // and only then runs onDismiss.
            case 0: {
                final WordScoreViewModel viewModel = this.viewModel;
                viewModel.recorder.release(true);
                viewModel.recordingPlayer.stop();
                viewModel.cancelJobs();
                viewModel.setLastWord(null);
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Modes other than 0 only release the recording player; case 1 and default do the
                // same.
                this.viewModel.recordingPlayer.release();
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.viewModel.recordingPlayer.release();
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
