package coroutines;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class ResumeContinuation extends RestrictedContinuationImpl {

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is returned as is once throwOnFailure has run on it.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
