package com.dalvario.syrovio.data.remote;

import java.net.CookieManager;

import logging.LoggingInterceptor;

import app.util.AppHelpers;

import factories.FactoryProvider;

import providers.InjectedProvider;

import http.OkHttpClient;

/**
 * Builds a client from the header interceptor, logging and cookie manager only. Unlike
 * provideOkHttpClient, it gets no auth interceptor, upgrade interceptor or token authenticator.
 */
public final class NetworkModule_ProvideBareClientFactory implements FactoryProvider<OkHttpClient> {
    private final InjectedProvider clientHeaderInterceptorProvider;

    private final InjectedProvider loggingProvider;

    private final InjectedProvider cookieManagerProvider;

    public NetworkModule_ProvideBareClientFactory(
            InjectedProvider clientHeaderInterceptorProvider, InjectedProvider loggingProvider,
            InjectedProvider cookieManagerProvider) {
        this.clientHeaderInterceptorProvider = clientHeaderInterceptorProvider;
        this.loggingProvider = loggingProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static NetworkModule_ProvideBareClientFactory create(
            InjectedProvider clientHeaderInterceptorProvider, InjectedProvider loggingProvider,
            InjectedProvider cookieManagerProvider) {
        return new NetworkModule_ProvideBareClientFactory(clientHeaderInterceptorProvider, loggingProvider, cookieManagerProvider);
    }

    public static OkHttpClient provideBareClient(ClientHeaderInterceptor clientHeaderInterceptor,
            LoggingInterceptor logging, CookieManager cookieManager) {
        OkHttpClient client = NetworkModule.INSTANCE.provideBareClient(clientHeaderInterceptor, logging, cookieManager);
        AppHelpers.requireNonNullProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Arguments are read in constructor order. Swapped providers fail here with
        // ClassCastException.
        return provideBareClient((ClientHeaderInterceptor) clientHeaderInterceptorProvider.get(), (LoggingInterceptor) loggingProvider.get(), (CookieManager) cookieManagerProvider.get());
    }
}
