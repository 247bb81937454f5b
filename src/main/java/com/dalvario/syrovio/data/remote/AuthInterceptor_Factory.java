package com.dalvario.syrovio.data.remote;

import app.security.EncryptedTokenStore;

import factories.FactoryProvider;

import providers.InjectedProvider;

/**
 * Both providers are resolved on every get(). Whether the store and coordinator are shared depends
 * on the providers passed in.
 */
public final class AuthInterceptor_Factory implements FactoryProvider<AuthInterceptor> {
    private final InjectedProvider tokenStoreProvider;

    private final InjectedProvider coordinatorProvider;

    public AuthInterceptor_Factory(InjectedProvider tokenStoreProvider,
            InjectedProvider coordinatorProvider) {
        this.tokenStoreProvider = tokenStoreProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    public static AuthInterceptor_Factory create(InjectedProvider tokenStoreProvider,
            InjectedProvider coordinatorProvider) {
        return new AuthInterceptor_Factory(tokenStoreProvider, coordinatorProvider);
    }

    /**
     * The static form builds an interceptor directly, without a factory.
     */
    public static AuthInterceptor newInstance(EncryptedTokenStore tokenStore,
            TokenRefreshCoordinator coordinator) {
        return new AuthInterceptor(tokenStore, coordinator);
    }

    @Override
    public AuthInterceptor get() {
        // Provider results are cast unchecked. A wrongly typed provider fails here with
        // ClassCastException.
        return newInstance((EncryptedTokenStore) tokenStoreProvider.get(), (TokenRefreshCoordinator) coordinatorProvider.get());
    }
}
