/*
 * Zero-argument factory whose kind picks what invoke builds. Kind 0 creates a DispatchInput and
 * registers it with the components' registry before returning it. Any other kind returns a new
 * BackCallbackRegistry. Every call builds a fresh object.
 */
package app.activity;

import androidx.lifecycle.g0_2;
import callbacks.DispatchInput;
import kotlin.jvm.functions.Function0;

public final class ActivityProvider implements Function0 {

    public final int kind;
    public final ActivityComponents components;

    public ActivityProvider(ActivityComponents components, int kind) {
        this.kind = kind;
        this.components = components;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DispatchInput object = new DispatchInput();
                components.getRegistry().register(object);
                return object;
            default:
                return new BackCallbackRegistry(new g0_2(3, components));
        }
    }
}
