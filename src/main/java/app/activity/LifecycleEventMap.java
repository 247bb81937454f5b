/*
 * Table indexed by Lifecycle.Event ordinal, giving 1 for ON_START, 2 for ON_STOP, 3 for ON_DESTROY
 * and 0 for every other event.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;

/** Maps lifecycle events to switch indices. */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // A NoSuchFieldError leaves that entry at 0, so the table still builds when a constant is
        // absent.
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
