/*
 * Stores the state, reference text, progress, two flags and six callbacks of one ScoringPanel
 * call. Each invoke repeats that call with the Composer it is given.
 */
package app.practice.ui2;

public final class ResultHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final WordPracticeUiState $state;
    public final String $referenceText;
    public final float $progress;
    public final boolean $recording;
    public final boolean $isActive;
    public final kotlin.jvm.functions.Function0 $onStart;
    public final kotlin.jvm.functions.Function0 $onResult;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function0 $onListen;
    public final kotlin.jvm.functions.Function0 $confirmResult;
    public final kotlin.jvm.functions.Function0 $onBack;
    /**
     * Mask from the original call; invoke sets bit 0 before passing it to updateChangedFlags, so 6
     * becomes 7.
     */
    public final int $$changed;

    public ResultHeaderLambda(WordPracticeUiState state, String referenceText, float progress, boolean recording,
                              boolean isActive, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onResult, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onListen,
                              kotlin.jvm.functions.Function0 confirmResult, kotlin.jvm.functions.Function0 onBack, int changed) {
        // The fields are final, so a changed state or callback needs a new instance rather than an
        // update.
        this.$state = state;
        this.$referenceText = referenceText;
        this.$progress = progress;
        this.$recording = recording;
        this.$isActive = isActive;
        this.$onStart = onStart;
        this.$onResult = onResult;
        this.$onCancel = onCancel;
        this.$onListen = onListen;
        this.$confirmResult = confirmResult;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a androidx.compose.runtime.Composer and obj2 a non-null Integer, or the cast or getClass call throws.
        androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int p2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The shared ColumnScopeInstance goes first, then the eleven stored values in constructor
        // order, the Composer, the mask and a fixed 0.
        WordPracticeComposablesKt.ScoringPanel(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, this.$state, this.$referenceText, this.$progress, this.$recording, this.$isActive, this.$onStart, this.$onResult, this.$onCancel, this.$onListen, this.$confirmResult, this.$onBack, p0, p2, 0);
        // Unit is returned after ScoringPanel finishes; nothing from the panel is passed back.
        return kotlin.Unit.INSTANCE;
    }
}
