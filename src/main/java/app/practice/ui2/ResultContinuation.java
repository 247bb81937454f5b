/*
 * Carries the state of a suspended loadAspectRatio call; resuming stores the result, sets label's
 * top bit and re-enters loadAspectRatio with itself.
 */
package app.practice.ui2;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public ResultContinuation(kotlin.coroutines.Continuation p0) {
        super(p0);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PracticeScreenKt.loadAspectRatio(null, null, this);
    }
}
