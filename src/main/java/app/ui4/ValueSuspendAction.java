/*
 * Runs a callback once inside a coroutine with the current string held in a state, skipping the
 * callback while that state is null. invoke makes a fresh copy through create and drives its body
 * directly, and invokeSuspend reads the state and calls the callback. The mode travels into each
 * copy, yet both modes take identical steps.
 */
package app.ui4;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ValueSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Function1 callback;
    public final MutableState state;

    /**
     * super(2, create) records an arity of two and the completion, and srcPos becomes mode.
     */
    public ValueSuspendAction(Function1 handler, MutableState target, Continuation create, int srcPos) {
        super(2, create);
        this.mode = srcPos;
        this.callback = handler;
        this.state = target;
    }

    @Override
    public final Continuation create(Object p1, Continuation $completion) {
        switch (this.mode) {
            case 0: {
                MutableState target = this.state;
                return new ValueSuspendAction(this.callback, target, $completion, 0);
            }
            default: {
                MutableState target = this.state;
                return new ValueSuspendAction(this.callback, target, $completion, 1);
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
                // Unit is passed as the resume value, so throwOnFailure in the body finds no
                // failure on this path.
                ValueSuspendAction valueSuspendAction3 = (ValueSuspendAction) this.create(scope, completion);
                Unit unit = Unit.INSTANCE;
                valueSuspendAction3.invokeSuspend(unit);
                return unit;
            }
            default: {
                ValueSuspendAction valueSuspendAction3 = (ValueSuspendAction) this.create(scope, completion);
                Unit unit = Unit.INSTANCE;
                valueSuspendAction3.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int tag = this.mode;
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        State composerSlot = this.state;
        switch (tag) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // The cast requires the state to hold a String or null. For example, a value of
                // "a1" calls the callback with "a1", while null skips it.
                String id = (String) composerSlot.getValue();
                if (id != null) {
                    function1.invoke(id);
                }
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(result);
                String id = (String) composerSlot.getValue();
                if (id != null) {
                    function1.invoke(id);
                }
                return unit;
            }
        }
    }
}
