/*
 * Calls visualize with screenSize boxed to an Integer and returns Unit. Both switch branches do
 * the same thing, so the value of warningIcon never changes the outcome.
 */
package app.toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ClickAction implements Function0 {
    public final int screenSize;
    public final Function1 visualize;
    public final int warningIcon;

    public ClickAction(int screenSize, int warningIcon, Function1 visualize) {
        this.warningIcon = warningIcon;
        this.screenSize = screenSize;
        this.visualize = visualize;
    }

    @Override
    public final Object invoke() {
        switch (this.warningIcon) {
            case 0:
                Integer value = this.screenSize;
                this.visualize.invoke(value);
                return Unit.INSTANCE;
            default:
                Integer value2 = this.screenSize;
                this.visualize.invoke(value2);
                return Unit.INSTANCE;
        }
    }
}
