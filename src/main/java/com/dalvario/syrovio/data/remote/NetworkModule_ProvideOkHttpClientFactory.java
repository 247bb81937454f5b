package com.dalvario.syrovio.data.remote;

import java.net.CookieManager;

import logging.LoggingInterceptor;

import app.util.AppHelpers;

import factories.FactoryProvider;

import providers.InjectedProvider;

import http.OkHttpClient;

/**
 * Full client. Beyond the bare client's header interceptor, logging and cookies, it also takes the
 * auth interceptor, upgrade interceptor and token authenticator.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements FactoryProvider<OkHttpClient> {
    private final InjectedProvider clientHeaderInterceptorProvider;

    private final InjectedProvider authInterceptorProvider;

    private final InjectedProvider upgradeInterceptorProvider;

    private final InjectedProvider tokenAuthenticatorProvider;

    private final InjectedProvider loggingProvider;

    private final InjectedProvider cookieManagerProvider;

    /**
     * The six providers must be passed in this order, because get() casts each one by position.
     */
    public NetworkModule_ProvideOkHttpClientFactory(
            InjectedProvider clientHeaderInterceptorProvider,
            InjectedProvider authInterceptorProvider,
            InjectedProvider upgradeInterceptorProvider,
            InjectedProvider tokenAuthenticatorProvider, InjectedProvider loggingProvider,
            InjectedProvider cookieManagerProvider) {
        this.clientHeaderInterceptorProvider = clientHeaderInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.upgradeInterceptorProvider = upgradeInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.loggingProvider = loggingProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(
            InjectedProvider clientHeaderInterceptorProvider,
            InjectedProvider authInterceptorProvider,
            InjectedProvider upgradeInterceptorProvider,
            InjectedProvider tokenAuthenticatorProvider, InjectedProvider loggingProvider,
            InjectedProvider cookieManagerProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(clientHeaderInterceptorProvider, authInterceptorProvider, upgradeInterceptorProvider, tokenAuthenticatorProvider, loggingProvider, cookieManagerProvider);
    }

    public static OkHttpClient provideOkHttpClient(
            ClientHeaderInterceptor clientHeaderInterceptor, AuthInterceptor authInterceptor,
            UpgradeInterceptor upgradeInterceptor, TokenAuthenticator tokenAuthenticator,
            LoggingInterceptor logging, CookieManager cookieManager) {
        OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(clientHeaderInterceptor, authInterceptor, upgradeInterceptor, tokenAuthenticator, logging, cookieManager);
        AppHelpers.requireNonNullProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // All six providers are resolved on every call, so each call builds a client from whatever
        // instances they return. A misplaced provider fails its cast with ClassCastException.
        return provideOkHttpClient((ClientHeaderInterceptor) clientHeaderInterceptorProvider.get(), (AuthInterceptor) authInterceptorProvider.get(), (UpgradeInterceptor) upgradeInterceptorProvider.get(), (TokenAuthenticator) tokenAuthenticatorProvider.get(), (LoggingInterceptor) loggingProvider.get(), (CookieManager) cookieManagerProvider.get());
    }
}
