/*
 * A component supplier for Hilt. Each call to get builds a new AppComponent around the stored
 * application; get never reads kind.
 */
package gate;

import android.app.Application;

import app.di.AppComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Supplies the application's singleton component to its ApplicationComponentManager (kind 1).
 */
public final class UnlockGate implements ComponentSupplier {
    public final int kind;
    public final Application application;

    public UnlockGate(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final Object get() {
        // Every call makes a fresh component, so how often it is built is up to the caller.
        return new AppComponent(new ApplicationContextModule(this.application));
    }
}
