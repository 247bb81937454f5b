/*
 * Runs a wrapped action only when a boolean flag allows it, with the variant number deciding which
 * flag value that is. The action's own return value is discarded, and Unit is returned either way.
 */
package app.toast;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class GuardedAction implements Function0 {
    /**
     * inverted is final and every branch reads it as stored.
     */
    public final boolean inverted;
    public final Function0 action;
    public final int variant;

    public GuardedAction(boolean inverted, Function0 action, int variant) {
        this.variant = variant;
        this.inverted = inverted;
        this.action = action;
    }

    // The last variant runs the action only when the flag is set; all others only when it is not.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            // Variants 0 through 5 behave identically. Any other number, negatives included, lands
            // here and reverses the test. With inverted true, a variant of 6 runs the action while
            // a variant of 5 does not.
            default:
                if (this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
