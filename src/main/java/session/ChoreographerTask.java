/*
 * Suspend lambda of two arguments that completes without suspending: kind 0 yields Unit and any
 * other kind yields the calling thread's Choreographer. invoke builds a fresh instance through
 * create and runs it through invokeSuspend.
 */
package session;

import android.view.Choreographer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChoreographerTask
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final int kind;

    public ChoreographerTask(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // The receiver is ignored and kind is normalised: kind 5, say, yields a new task of kind
        // 1.
        switch (kind) {
            case 0:
                return new ChoreographerTask(2, completion, 0);
            default:
                return new ChoreographerTask(2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (kind) {
            case 0:
                {
                    ChoreographerTask task = (ChoreographerTask) create(receiver, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    // The result of invokeSuspend is dropped and Unit returned, matching what kind
                    // 0 yields anyway.
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((ChoreographerTask) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // kind 0 finishes with Unit, any other kind yields the Choreographer
    @Override
    public final Object invokeSuspend(Object object) {
        switch (kind) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows if the resumed value is a failed Result.
                    ResultKt.throwOnFailure(object);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(object);
                    // getInstance is per thread and needs a Looper on the calling thread.
                    return Choreographer.getInstance();
                }
        }
    }
}
