package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import app.util.AppHelpers;

import factories.FactoryProvider;

import providers.InjectedProvider;

import rest.Retrofit;

import http.OkHttpClient;

/**
 * Builds a Retrofit over whichever OkHttpClient its provider returns, using the given Gson.
 */
public final class NetworkModule_ProvideBareRetrofitFactory implements FactoryProvider<Retrofit> {
    private final InjectedProvider clientProvider;

    private final InjectedProvider gsonProvider;

    public NetworkModule_ProvideBareRetrofitFactory(InjectedProvider clientProvider,
            InjectedProvider gsonProvider) {
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideBareRetrofitFactory create(InjectedProvider clientProvider,
            InjectedProvider gsonProvider) {
        return new NetworkModule_ProvideBareRetrofitFactory(clientProvider, gsonProvider);
    }

    public static Retrofit provideBareRetrofit(OkHttpClient client, Gson gson) {
        Retrofit retrofit = NetworkModule.INSTANCE.provideBareRetrofit(client, gson);
        AppHelpers.requireNonNullProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Both providers are resolved on every call. A mismatched provider fails its cast with
        // ClassCastException.
        return provideBareRetrofit((OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get());
    }
}
