/*
 * Wraps an action so that calling the wrapper runs the action only while enabled is true and done
 * is false.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GuardedInvoke implements Function0 {
    public final boolean enabled;
    public final boolean done;
    public final Function0 action;

    public GuardedInvoke(boolean enabled, boolean done, Function0 action) {
        this.enabled = enabled;
        this.done = done;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both flags are fixed at construction, so every call has the same outcome.
        if (this.enabled && !this.done) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
