/*
 * Keeps the full argument set of one WordPracticeDialog call, including the view model, so invoke
 * can repeat it with a fresh Composer.
 */
package app.practice.ui2;

import java.util.List;

public final class PracticeHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final String $word;
    public final String $phonetic;
    public final String $translation;
    public final boolean $isLoading;
    public final kotlin.jvm.functions.Function0 $onPlay;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final String $example;
    public final String $exampleTranslation;
    public final List $tags;
    public final String $note;
    public final WordScoreViewModel $viewModel;

    public PracticeHeaderLambda(String word, String phonetic, String translation, boolean isLoading,
                                kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onDismiss, String example, String exampleTranslation,
                                List tags, String note, WordScoreViewModel viewModel, int changed) {
        this.$word = word;
        this.$phonetic = phonetic;
        this.$translation = translation;
        this.$isLoading = isLoading;
        this.$onPlay = onPlay;
        this.$onDismiss = onDismiss;
        this.$example = example;
        this.$exampleTranslation = exampleTranslation;
        this.$tags = tags;
        this.$note = note;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer obj or a null obj2 throws here, before the dialog is drawn.
        androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The mask comes from a fixed constant rather than a stored field, so every invocation
        // passes the same flags no matter how the lambda was built.
        int p2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);
        // All eleven stored values are passed in constructor order, followed by the Composer, the
        // computed mask and two fixed zeros.
        WordPracticeComposablesKt.WordPracticeDialog(this.$word, this.$phonetic, this.$translation, this.$isLoading, this.$onPlay, this.$onDismiss, this.$example, this.$exampleTranslation, this.$tags, this.$note, this.$viewModel, p0, p2, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
