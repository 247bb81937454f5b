/*
 * Dagger factory for the OkHttpClient built from a client header interceptor, a logging
 * interceptor and a cookie manager. Unlike the provideOkHttpClient factory, it takes no auth
 * interceptor, upgrade interceptor or token authenticator, so the client NetworkModule builds here
 * gets none of them from injection.
 */
package com.dalvario.syrovio.data.remote;

import java.net.CookieManager;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBareClientFactory implements Factory<OkHttpClient> {
    private final Provider clientHeaderInterceptorProvider;

    private final Provider loggingProvider;

    private final Provider cookieManagerProvider;

    /**
     * Provider order must match the parameter order of provideBareClient, since get casts each
     * provider's result to the type in that position.
     */
    public NetworkModule_ProvideBareClientFactory(
            Provider clientHeaderInterceptorProvider, Provider loggingProvider,
            Provider cookieManagerProvider) {
        this.clientHeaderInterceptorProvider = clientHeaderInterceptorProvider;
        this.loggingProvider = loggingProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static NetworkModule_ProvideBareClientFactory create(
            Provider clientHeaderInterceptorProvider, Provider loggingProvider,
            Provider cookieManagerProvider) {
        return new NetworkModule_ProvideBareClientFactory(clientHeaderInterceptorProvider, loggingProvider, cookieManagerProvider);
    }

    public static OkHttpClient provideBareClient(ClientHeaderInterceptor clientHeaderInterceptor,
            HttpLoggingInterceptor logging, CookieManager cookieManager) {
        OkHttpClient client = NetworkModule.INSTANCE.provideBareClient(clientHeaderInterceptor, logging, cookieManager);
        // A null from the module method throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Each call reads all three providers and builds a new client.
        return provideBareClient((ClientHeaderInterceptor) clientHeaderInterceptorProvider.get(), (HttpLoggingInterceptor) loggingProvider.get(), (CookieManager) cookieManagerProvider.get());
    }
}
