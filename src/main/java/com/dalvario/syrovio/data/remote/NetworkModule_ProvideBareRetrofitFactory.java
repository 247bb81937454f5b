/*
 * Dagger factory that asks NetworkModule for a Retrofit built from an OkHttpClient and a Gson
 * instance, both taken from providers on each get.
 */
package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBareRetrofitFactory implements Factory<Retrofit> {
    /**
     * Which OkHttpClient binding this provider supplies is decided where the factory is created,
     * not here.
     */
    private final Provider clientProvider;

    private final Provider gsonProvider;

    public NetworkModule_ProvideBareRetrofitFactory(Provider clientProvider,
            Provider gsonProvider) {
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideBareRetrofitFactory create(Provider clientProvider,
            Provider gsonProvider) {
        return new NetworkModule_ProvideBareRetrofitFactory(clientProvider, gsonProvider);
    }

    public static Retrofit provideBareRetrofit(OkHttpClient client, Gson gson) {
        Retrofit retrofit = NetworkModule.INSTANCE.provideBareRetrofit(client, gson);
        // Throws NullPointerException if provideBareRetrofit returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // The client is fetched before Gson; both are cast from raw providers.
        return provideBareRetrofit((OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get());
    }
}
