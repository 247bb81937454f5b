/*
 * Dagger factory for AuthEventBus with no dependencies, so one shared factory instance suffices.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.Factory;

public final class AuthEventBus_Factory implements Factory<AuthEventBus> {
    public static AuthEventBus_Factory create() {
        return AuthEventBus_Factory.InstanceHolder.getInstance();
    }

    public static AuthEventBus newInstance() {
        return new AuthEventBus();
    }

    /**
     * Builds a new AuthEventBus on every call; any single-instance behavior has to come from
     * scoping outside this factory.
     */
    @Override
    public AuthEventBus get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final AuthEventBus_Factory INSTANCE = new AuthEventBus_Factory();

        private InstanceHolder() {
        }

        public static AuthEventBus_Factory getInstance() {
            return INSTANCE;
        }
    }
}
