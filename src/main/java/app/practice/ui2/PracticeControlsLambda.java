/*
 * Stores every argument of one HearButtons call, so invoke can run that call again with a Composer
 * supplied by Compose.
 */
package app.practice.ui2;

public final class PracticeControlsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke; both branches make the same HearButtons call, so any value gives
     * the same result.
     */
    public final int switching;
    public final boolean $isEnabled;
    public final boolean $isPlayingReference;
    public final boolean $isPlayingRecording;
    public final kotlin.jvm.functions.Function0 $onHearReference;
    public final kotlin.jvm.functions.Function0 $onHearRecording;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * Changed mask from the first call; invoke ORs in bit 0 and passes the result through
     * updateChangedFlags before reuse.
     */
    public final int $$changed;

    public PracticeControlsLambda(boolean isEnabled, boolean isPlayingReference, boolean isPlayingRecording, kotlin.jvm.functions.Function0 onHearReference, kotlin.jvm.functions.Function0 onHearRecording, androidx.compose.ui.Modifier modifier, int changed, int kind) {
        this.switching = kind;
        this.$isEnabled = isEnabled;
        this.$isPlayingReference = isPlayingReference;
        this.$isPlayingRecording = isPlayingRecording;
        this.$onHearReference = onHearReference;
        this.$onHearRecording = onHearRecording;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switching) {
            case 0: {
                // obj has to be a Composer and obj2 a non-null Integer, otherwise the cast or
                // getClass throws before HearButtons runs.
                androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Example: a stored mask of 4 becomes 5 here before updateChangedFlags adjusts it.
                int p3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                WordPracticeComposablesKt.HearButtons($isEnabled, $isPlayingReference, $isPlayingRecording, $onHearReference, $onHearRecording, $modifier, p0, p3);
                break;
            }
            default: {
                androidx.compose.runtime.Composer p04 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int p32 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                WordPracticeComposablesKt.HearButtons($isEnabled, $isPlayingReference, $isPlayingRecording, $onHearReference, $onHearRecording, $modifier, p04, p32);
                break;
            }
        }
        // Unit is returned whichever branch ran, matching the Function2 contract for a composable
        // body.
        return kotlin.Unit.INSTANCE;
    }
}
