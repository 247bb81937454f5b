package app.practice;

public final class StopScopeContinuation extends ud.c_2 {
    public TelemetryRecorder L$0;
    public Object L$1;
    public ue.c_2 L$2;
    public Object result;
    public int label;
    public final TelemetryRecorder scope;

    public StopScopeContinuation(TelemetryRecorder telemetryRecorder, ud.c_2 continuation) {
        super(continuation);
        this.scope = telemetryRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume, then re-enters flush with the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return TelemetryRecorder.flush(this.scope, this);
    }
}
