/*
 * Replays one ScoreState call with its saved state, progress and three callbacks whenever invoke
 * is handed a Composer.
 */
package app.practice.ui2;

public final class PracticeFooterLambda implements kotlin.jvm.functions.Function2 {
    public final WordPracticeUiState $state;
    public final float $progress;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function0 $onGeneratePhonemes;
    public final kotlin.jvm.functions.Function0 $onTapRecording;
    /**
     * Changed mask captured at construction; invoke ORs bit 0 into it before passing it on.
     */
    public final int $updatePadding;

    public PracticeFooterLambda(WordPracticeUiState state, float progress, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onGeneratePhonemes,
                                kotlin.jvm.functions.Function0 onTapRecording, int changed) {
        this.$state = state;
        this.$progress = progress;
        this.$onRetry = onRetry;
        this.$onGeneratePhonemes = onGeneratePhonemes;
        this.$onTapRecording = onTapRecording;
        this.$updatePadding = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 has to be a Composer, and the intValue call that follows unboxes p1, so a null p1
        // throws NullPointerException; the number itself is not used.
        androidx.compose.runtime.Composer p02 = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        int p12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$updatePadding | 1);
        // ScoreState gets the Composer from p0 and the adjusted mask as its last two arguments.
        WordPracticeComposablesKt.ScoreState(this.$state, this.$progress, this.$onRetry, this.$onGeneratePhonemes, this.$onTapRecording, p02, p12);
        return kotlin.Unit.INSTANCE;
    }
}
