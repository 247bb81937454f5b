/*
 * Zero-argument callback that passes a fixed int to a one-argument action; built with 3, it calls
 * action.invoke(3) and returns Unit.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SaveBundleAction implements Function0 {
    public final Function1 action;
    public final int value;

    /**
     * The int comes first and the action second.
     */
    public SaveBundleAction(int i, Function1 function1) {
        this.action = function1;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
