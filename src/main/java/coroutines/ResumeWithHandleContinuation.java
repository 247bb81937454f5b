/*
 * A continuation whose invokeSuspend uses throwOnFailure to rethrow the exception held by a failed
 * Result, and otherwise returns the resumed value unchanged. It runs with the context passed to
 * its constructor.
 */
package coroutines;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWithHandleContinuation extends ContinuationImpl {

    public ResumeWithHandleContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
