package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class HelperProvider implements Provider {

    /**
     * Returns a new RetainedLifecycleImpl on every call and keeps no instance of its own.
     */
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
