/*
 * Dagger factory for the java.net.CookieManager that both OkHttpClient factories in this package
 * accept; it has no inputs, so create returns one shared instance.
 */
package com.dalvario.syrovio.data.remote;

import java.net.CookieManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class NetworkModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
    public static NetworkModule_ProvideCookieManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CookieManager provideCookieManager() {
        CookieManager manager = NetworkModule.INSTANCE.provideCookieManager();
        // A null result throws NullPointerException.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    /**
     * Every get calls provideCookieManager again; whether the clients share one manager depends on
     * how this binding is scoped.
     */
    @Override
    public CookieManager get() {
        return provideCookieManager();
    }

    public static final class InstanceHolder {
        private static final NetworkModule_ProvideCookieManagerFactory INSTANCE = new NetworkModule_ProvideCookieManagerFactory();

        private InstanceHolder() {
        }

        public static NetworkModule_ProvideCookieManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
