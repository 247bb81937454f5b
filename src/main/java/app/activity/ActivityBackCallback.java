/*
 * Builds a CallbackDispatcher around one back callback registry and registers itself with that
 * dispatcher. The dispatcher's fallback is a RegistryAction over the same registry.
 */
package app.activity;

import java.util.LinkedHashSet;

import actions.RegistryAction;
import callbacks.DispatchCallback;
import callbacks.DispatchState;
import dispatch.CallbackDispatcher;

public final class ActivityBackCallback extends DispatchCallback {
    public final BackCallbackRegistry registry;
    public final CallbackDispatcher dispatcher;

    public ActivityBackCallback(BackCallbackRegistry backCallbackRegistry) {
        this.registry = backCallbackRegistry;
        RegistryAction action = new RegistryAction(1, backCallbackRegistry);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
        callbackDispatcher.fallback = action;
        callbackDispatcher.state = new DispatchState();
        new LinkedHashSet<>();
        callbackDispatcher.callbacks = new LinkedHashSet<>();
        callbackDispatcher.activeCallbacks = new LinkedHashSet<>();
        callbackDispatcher.addCallback(this);
        this.dispatcher = callbackDispatcher;
    }

    @Override
    public final void onEnabledChanged(boolean z) {
        BackCallbackRegistry backCallbackRegistry = this.registry;
        // Each getClass call throws NullPointerException when the registry is null and otherwise
        // has no effect, so a change in the enabled state triggers nothing else here.
        backCallbackRegistry.getClass();
        backCallbackRegistry.getClass();
    }
}
