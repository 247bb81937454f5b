/*
 * Dagger factory for the main OkHttpClient. It holds six providers, and on each get it pulls a
 * client header interceptor, an auth interceptor, an upgrade interceptor, a token authenticator, a
 * logging interceptor and a cookie manager in that order, then hands them to
 * NetworkModule.provideOkHttpClient. The header, logging and cookie inputs overlap with the bare
 * client's factory, while the auth, upgrade and authenticator inputs appear only here.
 */
package com.dalvario.syrovio.data.remote;

import java.net.CookieManager;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider clientHeaderInterceptorProvider;

    /**
     * Supplies AuthInterceptor, whose factory in this package builds it from a token store and a
     * refresh coordinator.
     */
    private final Provider authInterceptorProvider;

    private final Provider upgradeInterceptorProvider;

    private final Provider tokenAuthenticatorProvider;

    private final Provider loggingProvider;

    private final Provider cookieManagerProvider;

    /**
     * Arguments are positional: swapping two Provider arguments still compiles, since all are raw,
     * but makes get fail with ClassCastException at the first mismatched cast.
     */
    public NetworkModule_ProvideOkHttpClientFactory(
            Provider clientHeaderInterceptorProvider,
            Provider authInterceptorProvider,
            Provider upgradeInterceptorProvider,
            Provider tokenAuthenticatorProvider, Provider loggingProvider,
            Provider cookieManagerProvider) {
        this.clientHeaderInterceptorProvider = clientHeaderInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.upgradeInterceptorProvider = upgradeInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.loggingProvider = loggingProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(
            Provider clientHeaderInterceptorProvider,
            Provider authInterceptorProvider,
            Provider upgradeInterceptorProvider,
            Provider tokenAuthenticatorProvider, Provider loggingProvider,
            Provider cookieManagerProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(clientHeaderInterceptorProvider, authInterceptorProvider, upgradeInterceptorProvider, tokenAuthenticatorProvider, loggingProvider, cookieManagerProvider);
    }

    public static OkHttpClient provideOkHttpClient(
            ClientHeaderInterceptor clientHeaderInterceptor, AuthInterceptor authInterceptor,
            UpgradeInterceptor upgradeInterceptor, TokenAuthenticator tokenAuthenticator,
            HttpLoggingInterceptor logging, CookieManager cookieManager) {
        OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(clientHeaderInterceptor, authInterceptor, upgradeInterceptor, tokenAuthenticator, logging, cookieManager);
        // A null client throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Providers are read left to right, so a failure in an earlier provider stops the later
        // ones from being read.
        return provideOkHttpClient((ClientHeaderInterceptor) clientHeaderInterceptorProvider.get(), (AuthInterceptor) authInterceptorProvider.get(), (UpgradeInterceptor) upgradeInterceptorProvider.get(), (TokenAuthenticator) tokenAuthenticatorProvider.get(), (HttpLoggingInterceptor) loggingProvider.get(), (CookieManager) cookieManagerProvider.get());
    }
}
