package app.practice.ui2;

import app.practice2.PracticeScreenKt;
import ce.Function2;
import od.Unit;

/**
 * Re-renders showControls with every captured argument in the constructor's order.
 */
public final class ScoreDispatchTask implements Function2 {
    public final PracticeUiState state;
    public final int mode;
    public final PracticeActions source;
    public final boolean flag;
    public final boolean extra;
    public final WordSelection request;
    public final ce.c_2 onStart;
    public final ce.c_2 onStop;
    public final ce.c_2 onError;
    public final ce.c_2 onDone;
    public final t1.q_2 settings;
    public final int flags;

    /**
     * The parameter names do not match the fields: selectWord becomes state, startRecording
     * becomes source and lookupWord becomes request. Follow positions, not names.
     */
    public ScoreDispatchTask(PracticeUiState selectWord, int i, PracticeActions startRecording, boolean z, boolean z2, WordSelection lookupWord, ce.c_2 function1, ce.c_2 restoreSavedLoopAfterScore, ce.c_2 function13, ce.c_2 function14, t1.q_2 modifier, int i2) {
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

    @Override
    public final Object invoke(Object value, Object changed) {
        ((Integer) changed).getClass();
        // Computed before the call with bit 0 forced, so flags 2 is passed as 3.
        int a = d1.s_2.E(this.flags | 1);
        PracticeScreenKt.showControls(this.state, this.mode, this.source, this.flag, this.extra, this.request, this.onStart, this.onStop, this.onError, this.onDone, this.settings, (d1.j0_2) value, a);
        return Unit.INSTANCE;
    }
}
