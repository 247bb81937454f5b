/*
 * Dagger factory that obtains ApiService from NetworkModule's provideApiService, given a Retrofit
 * taken from the provider.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final Provider retrofitProvider;

    public NetworkModule_ProvideApiServiceFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideApiServiceFactory create(Provider retrofitProvider) {
        return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
    }

    public static ApiService provideApiService(Retrofit retrofit) {
        ApiService service = NetworkModule.INSTANCE.provideApiService(retrofit);
        // Dagger rejects a null from a non-nullable provides method: this throws
        // NullPointerException rather than handing null on.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public ApiService get() {
        // A Retrofit is requested from the provider on every call.
        return provideApiService((Retrofit) retrofitProvider.get());
    }
}
