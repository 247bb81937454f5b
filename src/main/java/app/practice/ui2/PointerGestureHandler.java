/*
 * Installs horizontal drag detection on a pointer input scope. Drag end runs ResetStateAction over
 * the shared state and onReset, and each drag movement goes to ActionLambda with the float state
 * and the state. Drag start and drag cancel do nothing.
 */
package app.practice.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import app.library.ResetStateAction;

import app.ui5.ActionLambda;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final MutableFloatState scope;
    public final Function1 onReset;
    public final MutableState state;

    /**
     * Parameters arrive in a different order from the field declarations: state, onReset, then the
     * float state.
     */
    public PointerGestureHandler(MutableState mutableState, Function1 function1, MutableFloatState scope) {
        this.state = mutableState;
        this.onReset = function1;
        this.scope = scope;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // Arguments follow detectHorizontalDragGestures' order of drag start, drag end, drag
        // cancel and drag movement.
        Object runInScope = DragGestureDetectorKt.detectHorizontalDragGestures(pointerScope, offset -> Unit.INSTANCE, new ResetStateAction(this.state, this.onReset), () -> Unit.INSTANCE, new ActionLambda(this.scope, this.state, 2), continuation);
        // When the detector suspends, the suspension marker is returned so the caller suspends
        // too; any other outcome completes with Unit.
        return runInScope == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runInScope : Unit.INSTANCE;
    }
}
