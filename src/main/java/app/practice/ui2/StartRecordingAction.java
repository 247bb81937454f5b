/*
 * Starts a recording from a UI callback when enabled: it marks the shared isRecording state true
 * and clears the pending-dialog state to null. It then builds an rc.l from the captured recorder,
 * states and string, and hands it with the scope to me.a0_2.v. When disabled the call only returns
 * Unit.
 */
package app.practice.ui2;

public final class StartRecordingAction implements kotlin.jvm.functions.Function0 {
    public final boolean $isEnabled;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final androidx.compose.runtime.MutableState $isRecording;
    public final androidx.compose.runtime.MutableState $showPendingDialog;
    public final kotlin.jvm.functions.Function3 $recorder;
    public final androidx.compose.runtime.MutableState $hapticInteraction;
    public final androidx.compose.runtime.MutableState $playbackPositionMs;
    public final androidx.compose.runtime.MutableState $waveformWordSync;
    public final String $reportErrorFlow;

    public StartRecordingAction(boolean isEnabled, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState isRecording, androidx.compose.runtime.MutableState showPendingDialog,
                                kotlin.jvm.functions.Function3 recorder, androidx.compose.runtime.MutableState hapticInteraction, androidx.compose.runtime.MutableState playbackPositionMs,
                                androidx.compose.runtime.MutableState waveformWordSync, String reportErrorFlow) {
        this.$isEnabled = isEnabled;
        this.$scope = scope;
        this.$isRecording = isRecording;
        this.$showPendingDialog = showPendingDialog;
        this.$recorder = recorder;
        this.$hapticInteraction = hapticInteraction;
        this.$playbackPositionMs = playbackPositionMs;
        this.$waveformWordSync = waveformWordSync;
        this.$reportErrorFlow = reportErrorFlow;
    }

    @Override
    public final Object invoke() {
        // isEnabled is fixed at construction, so enabling later needs a new action; a disabled
        // action changes no state.
        if (this.$isEnabled) {
            Boolean enabled = Boolean.TRUE;
            androidx.compose.runtime.MutableState isRecording = this.$isRecording;
            // Both states are written before rc.l is built, so by then they already hold true and
            // null.
            isRecording.setValue(enabled);
            androidx.compose.runtime.MutableState showPendingDialog = this.$showPendingDialog;
            showPendingDialog.setValue(null);
            // The MutableState objects themselves are passed, so rc.l shares them with this action
            // instead of receiving their current values.
            rc.l coroutine = new rc.l(this.$recorder, this.$hapticInteraction, this.$playbackPositionMs, isRecording, this.$waveformWordSync, this.$reportErrorFlow, showPendingDialog, null);
            me.a0_2.v(this.$scope, null, null, coroutine, 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
