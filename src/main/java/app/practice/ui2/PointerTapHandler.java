package app.practice.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

import app.practice.ui.DispatchLambda;

import app.ui5.ActionLambda;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;

/**
 * Variant 0 routes onTap through detectTapGestures, and any other variant through
 * detectVerticalDragGestures.
 */
public final class PointerTapHandler implements PointerInputEventHandler {
    /**
     * Callback handed to the gesture wrapper of whichever branch runs.
     */
    public final Function1 onTap;
    public final int variant;

    /**
     * The variant comes first and the callback second.
     */
    public PointerTapHandler(int i, Function1 function1) {
        this.variant = i;
        this.onTap = function1;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        int i = this.variant;
        Function1 function1 = this.onTap;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Null double-tap and long-press handlers leave only press and tap detection. The
                // press handler returns Unit at once, and taps reach the callback through
                // DispatchLambda along with the pointer scope.
                Object tapResult = TapGestureDetectorKt.detectTapGestures(pointerScope, null, null, (press, offset, cont) -> unit, (Function1) new DispatchLambda(function1, pointerScope, 17), continuation);
                // The suspension marker is passed up unchanged so the caller suspends; otherwise
                // the call completes with Unit.
                return tapResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? tapResult : unit;
            default:
                // Drag start, drag end and drag cancel do nothing, and only vertical movement
                // reaches the callback, through ActionLambda with the scope.
                Object runInScope = DragGestureDetectorKt.detectVerticalDragGestures(pointerScope, offset -> unit, () -> unit, () -> unit, new ActionLambda(function1, pointerScope, 4), continuation);
                return runInScope == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runInScope : unit;
        }
    }
}
