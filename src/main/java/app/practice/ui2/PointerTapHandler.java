package app.practice.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

import app.practice.ui.DispatchLambda;

import app.ui5.ActionLambda;

import app.learning.RequestUi;

import n2.a0_2;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineSingletons;

import kotlin.Unit;

import w.k1_2;
import w.v1_2;

import y.c0_2;
import y.x2;

/**
 * Variant 0 routes onTap through x2.d, and any other variant through RequestUi.runInScope.
 */
public final class PointerTapHandler implements PointerInputEventHandler {
    public final Function1 onTap;
    public final int variant;

    public PointerTapHandler(int i, Function1 function1) {
        this.variant = i;
        this.onTap = function1;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(a0_2 pointerScope, Continuation continuation) {
        int i = this.variant;
        Function1 function1 = this.onTap;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Object tapResult = x2.d(pointerScope, null, new DispatchLambda(function1, pointerScope, 17), continuation, 7);
                // The suspend marker passes through so the caller suspends; any other result
                // becomes Unit.
                return tapResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? tapResult : unit;
            default:
                // In this branch, ActionLambda gets the same pointer scope as its second argument.
                Object runInScope = RequestUi.runInScope(pointerScope, new c0_2(new v1_2(7), new ActionLambda(function1, pointerScope, 4), new k1_2(3), new k1_2(3), null, 2), continuation);
                return runInScope == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runInScope : unit;
        }
    }
}
