/*
 * Dagger factory that builds an AuthInterceptor from a token store and a refresh coordinator,
 * fetching both from providers each time get is called.
 */
package com.dalvario.syrovio.data.remote;

import app.security.EncryptedTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
    /**
     * These are raw providers, so get casts their results; a provider bound to the wrong type
     * fails there with ClassCastException.
     */
    private final Provider tokenStoreProvider;

    private final Provider coordinatorProvider;

    public AuthInterceptor_Factory(Provider tokenStoreProvider,
            Provider coordinatorProvider) {
        this.tokenStoreProvider = tokenStoreProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    public static AuthInterceptor_Factory create(Provider tokenStoreProvider,
            Provider coordinatorProvider) {
        return new AuthInterceptor_Factory(tokenStoreProvider, coordinatorProvider);
    }

    /**
     * Lets callers build the interceptor directly, bypassing the providers.
     */
    public static AuthInterceptor newInstance(EncryptedTokenStore tokenStore,
            TokenRefreshCoordinator coordinator) {
        return new AuthInterceptor(tokenStore, coordinator);
    }

    @Override
    public AuthInterceptor get() {
        return newInstance((EncryptedTokenStore) tokenStoreProvider.get(), (TokenRefreshCoordinator) coordinatorProvider.get());
    }
}
