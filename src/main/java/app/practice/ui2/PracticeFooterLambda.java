package app.practice.ui2;

public final class PracticeFooterLambda implements ce.e_2 {
    public final PracticeState2 $state;
    public final float $progress;
    public final ce.a_2 $onRetry;
    public final ce.a_2 $onGeneratePhonemes;
    public final ce.a_2 $onTapRecording;
    /**
     * Despite its name, this holds the constructor's changed value.
     */
    public final int $updatePadding;

    public PracticeFooterLambda(PracticeState2 state, float progress, ce.a_2 onRetry, ce.a_2 onGeneratePhonemes,
                                ce.a_2 onTapRecording, int changed) {
        this.$state = state;
        this.$progress = progress;
        this.$onRetry = onRetry;
        this.$onGeneratePhonemes = onGeneratePhonemes;
        this.$onTapRecording = onTapRecording;
        this.$updatePadding = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        d1.j0_2 p02 = (d1.j0_2) p0;
        ((Integer) p1).intValue();
        // The stored changed value is forwarded with bit 1 set. p1 is unboxed and discarded, and a
        // null p1 throws.
        int p12 = d1.s_2.E(this.$updatePadding | 1);
        WordPracticeComposables.ScoreState(this.$state, this.$progress, this.$onRetry, this.$onGeneratePhonemes, this.$onTapRecording, p02, p12);
        return od.p_2.a;
    }
}
