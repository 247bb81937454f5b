package app.practice.ui2;

public final class StopScoringAction implements ce.a_2 {
    public final int mode;
    public final WordScoreViewModel viewModel;
    public final ce.a_2 onDismiss;

    public StopScoringAction(final WordScoreViewModel viewModel, final ce.a_2 onDismiss, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Mode 0 resets the recorder, player, jobs and pending message before onDismiss runs; the
        // other modes only release the player first.
        switch (mode) {
            case 0: {
                final WordScoreViewModel viewModel = this.viewModel;
                viewModel.recorder.setActive(true);
                viewModel.recordingPlayer.stop();
                viewModel.cancelJobs();
                viewModel.pendingMessage = null;
                this.onDismiss.invoke();
                return od.p_2.a;
            }
            case 1: {
                this.viewModel.recordingPlayer.release();
                this.onDismiss.invoke();
                return od.p_2.a;
            }
            default: {
                this.viewModel.recordingPlayer.release();
                this.onDismiss.invoke();
                return od.p_2.a;
            }
        }
    }
}
