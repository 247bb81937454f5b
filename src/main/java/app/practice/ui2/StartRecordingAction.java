package app.practice.ui2;

public final class StartRecordingAction implements ce.a_2 {
    public final boolean $isEnabled;
    public final me.y_2 $scope;
    public final d1.d1_2 $isRecording;
    public final d1.d1_2 $showPendingDialog;
    public final ce.f_2 $recorder;
    public final d1.d1_2 $hapticInteraction;
    public final d1.d1_2 $playbackPositionMs;
    public final d1.d1_2 $waveformWordSync;
    public final String $reportErrorFlow;

    public StartRecordingAction(boolean isEnabled, me.y_2 scope, d1.d1_2 isRecording, d1.d1_2 showPendingDialog,
                                ce.f_2 recorder, d1.d1_2 hapticInteraction, d1.d1_2 playbackPositionMs,
                                d1.d1_2 waveformWordSync, String reportErrorFlow) {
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
        // When disabled, the call does nothing and no rc.l is created.
        if (this.$isEnabled) {
            Boolean enabled = Boolean.TRUE;
            d1.d1_2 isRecording = this.$isRecording;
            // Both state writes happen before rc.l is built, so the new values are already in
            // place when it is handed off.
            isRecording.setValue(enabled);
            d1.d1_2 showPendingDialog = this.$showPendingDialog;
            showPendingDialog.setValue(null);
            // rc.l gets the same isRecording and showPendingDialog holders written above, plus the
            // error-flow string.
            rc.l coroutine = new rc.l(this.$recorder, this.$hapticInteraction, this.$playbackPositionMs, isRecording, this.$waveformWordSync, this.$reportErrorFlow, showPendingDialog, null);
            me.a0_2.v(this.$scope, null, null, coroutine, 3);
        }
        return od.p_2.a;
    }
}
