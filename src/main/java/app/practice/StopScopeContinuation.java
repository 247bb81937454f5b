/*
 * Continuation object that keeps the state of a suspended TelemetryRecorder.flush call;
 * invokeSuspend stores the resumed value and passes this same object back into flush.
 */
package app.practice;

public final class StopScopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TelemetryRecorder L$0;
    public Object L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public Object result;
    public int label;
    public final TelemetryRecorder scope;

    public StopScopeContinuation(TelemetryRecorder telemetryRecorder, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.scope = telemetryRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before flush is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.scope.flush(this);
    }
}
