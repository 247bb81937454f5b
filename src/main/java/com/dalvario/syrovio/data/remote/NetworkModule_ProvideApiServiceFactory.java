package com.dalvario.syrovio.data.remote;

import app.util.AppHelpers;

import factories.FactoryProvider;

import providers.InjectedProvider;

import rest.Retrofit;

/**
 * Each get() asks NetworkModule for a service built on the Retrofit its provider returns at that
 * moment.
 */
public final class NetworkModule_ProvideApiServiceFactory implements FactoryProvider<ApiService> {
    private final InjectedProvider retrofitProvider;

    public NetworkModule_ProvideApiServiceFactory(InjectedProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideApiServiceFactory create(InjectedProvider retrofitProvider) {
        return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
    }

    /**
     * Static form for callers that already hold a Retrofit.
     */
    public static ApiService provideApiService(Retrofit retrofit) {
        ApiService service = NetworkModule.INSTANCE.provideApiService(retrofit);
        AppHelpers.requireNonNullProvides(service);
        return service;
    }

    @Override
    public ApiService get() {
        return provideApiService((Retrofit) retrofitProvider.get());
    }
}
