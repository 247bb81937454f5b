package coroutines;

import app.ui3.ComposeHelpers;

import kotlin.coroutines.Continuation;

import ud.g_2;

public final class ResumeContinuation extends g_2 {

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is returned as is once throwIfFailure has run on it.
        ComposeHelpers.throwIfFailure(result);
        return result;
    }
}
