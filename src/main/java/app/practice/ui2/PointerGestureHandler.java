package app.practice.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import d1.i1_2;

import app.library.ResetStateAction;

import app.ui5.ActionLambda;

import app.learning.RequestUi;

import n2.a0_2;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineSingletons;

import kotlin.Unit;

import w.k1_2;
import w.v1_2;

import y.c0_2;

/**
 * Pointer input handler that passes both ActionLambda and ResetStateAction the same state.
 */
public final class PointerGestureHandler implements PointerInputEventHandler {
    public final i1_2 scope;
    public final Function1 onReset;
    public final MutableState state;

    public PointerGestureHandler(MutableState mutableState, Function1 function1, i1_2 scope) {
        this.state = mutableState;
        this.onReset = function1;
        this.scope = scope;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(a0_2 pointerScope, Continuation continuation) {
        Object runInScope = RequestUi.runInScope(pointerScope, new c0_2(new v1_2(7), new ActionLambda(this.scope, this.state, 2), new ResetStateAction(this.state, this.onReset), new k1_2(3), null, 1), continuation);
        // The suspend marker is returned unchanged so the caller suspends. Any other result
        // becomes Unit.
        return runInScope == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runInScope : Unit.INSTANCE;
    }
}
