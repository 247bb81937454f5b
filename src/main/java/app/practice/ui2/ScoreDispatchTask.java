/*
 * Serves as a reusable redraw step for the bottom panel. Each invoke takes the Composer as its
 * first argument and feeds eleven captured values, plus the adjusted flags, to
 * PracticeScreenKt.showBottomPanel.
 */
package app.practice.ui2;

import app.practice2.PracticeScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-renders showBottomPanel with every captured argument in the constructor's order.
 */
public final class ScoreDispatchTask implements Function2 {
    public final PracticeUiState state;
    public final int mode;
    public final PracticeMode source;
    public final boolean flag;
    public final boolean extra;
    public final WordSelection request;
    public final kotlin.jvm.functions.Function1 onStart;
    public final kotlin.jvm.functions.Function1 onStop;
    public final kotlin.jvm.functions.Function1 onError;
    public final kotlin.jvm.functions.Function1 onDone;
    public final androidx.compose.ui.Modifier settings;
    public final int flags;

    /**
     * Parameters map to fields by position: the first argument becomes state, the third source,
     * the sixth request, the eighth onStop and the last flags.
     */
    public ScoreDispatchTask(PracticeUiState selectWord, int i, PracticeMode startRecording, boolean z, boolean z2, WordSelection lookupWord, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 restoreSavedLoopAfterScore, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, androidx.compose.ui.Modifier modifier, int i2) {
        this.state = selectWord;
        this.mode = i;
        this.source = startRecording;
        this.flag = z;
        this.extra = z2;
        this.request = lookupWord;
        this.onStart = function1;
        this.onStop = restoreSavedLoopAfterScore;
        this.onError = function13;
        this.onDone = function14;
        this.settings = modifier;
        this.flags = i2;
    }

    /**
     * invoke only checks that the second argument is a non-null Integer.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        ((Integer) changed).getClass();
        // The forced-bit flags are computed before the call and passed as the changed argument.
        // The trailing 0 after them is a fixed constant.
        int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PracticeScreenKt.showBottomPanel(this.state, this.mode, this.source, this.flag, this.extra, this.request, this.onStart, this.onStop, this.onError, this.onDone, this.settings, (androidx.compose.runtime.Composer) value, a, 0);
        return Unit.INSTANCE;
    }
}
