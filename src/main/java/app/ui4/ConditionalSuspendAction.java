/*
 * Runs an action once inside a coroutine, but only when a boolean state holds true at the moment
 * the body runs. invoke builds a fresh copy through create and drives that copy's body directly,
 * and invokeSuspend reads the state and fires the action. The mode number is carried into every
 * copy, though both modes take the same steps.
 */
package app.ui4;

import app.ui.DispatchingAction;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConditionalSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final DispatchingAction action;
    public final MutableState flag;

    /**
     * super(2, create) records an arity of two and the completion continuation, and srcPos becomes
     * mode.
     */
    public ConditionalSuspendAction(DispatchingAction onCreateHandler, MutableState state, Continuation create, int srcPos) {
        super(2, create);
        this.mode = srcPos;
        this.action = onCreateHandler;
        this.flag = state;
    }

    @Override
    public final Continuation create(Object p1, Continuation $completion) {
        switch (this.mode) {
            case 0: {
                MutableState state = this.flag;
                return new ConditionalSuspendAction(this.action, state, $completion, 0);
            }
            default: {
                MutableState state = this.flag;
                return new ConditionalSuspendAction(this.action, state, $completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int tag = this.mode;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (tag) {
            case 0: {
                // The body runs on the copy, not on this instance, and whatever it returns is
                // dropped in favour of Unit.
                ConditionalSuspendAction suspendAction4 = (ConditionalSuspendAction) this.create(scope, completion);
                Unit unit = Unit.INSTANCE;
                suspendAction4.invokeSuspend(unit);
                return unit;
            }
            default: {
                ConditionalSuspendAction suspendAction4 = (ConditionalSuspendAction) this.create(scope, completion);
                Unit unit = Unit.INSTANCE;
                suspendAction4.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int tag = this.mode;
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        DispatchingAction dispatchingAction = this.action;
        State composerSlot = this.flag;
        switch (tag) {
            case 0: {
                // Rethrows if the resumed result carries a failure, before the state is read.
                ResultKt.throwOnFailure(result);
                // The state is read when the body runs, not when the lambda was built, so a false
                // value at that moment skips the action. A null value would fail the unboxing.
                if (((Boolean) composerSlot.getValue()).booleanValue()) {
                    dispatchingAction.invoke();
                }
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(result);
                if (((Boolean) composerSlot.getValue()).booleanValue()) {
                    dispatchingAction.invoke();
                }
                return unit;
            }
        }
    }
}
