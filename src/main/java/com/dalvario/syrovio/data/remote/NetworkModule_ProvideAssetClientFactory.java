/*
 * Dagger factory for the asset OkHttpClient, which NetworkModule builds with no injected
 * dependencies, so one shared factory instance is enough.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAssetClientFactory implements Factory<OkHttpClient> {
    public static NetworkModule_ProvideAssetClientFactory create() {
        return NetworkModule_ProvideAssetClientFactory.InstanceHolder.getInstance();
    }

    public static OkHttpClient provideAssetClient() {
        OkHttpClient client = NetworkModule.INSTANCE.provideAssetClient();
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        return provideAssetClient();
    }

    /**
     * The holder class defers creating the shared factory until getInstance is first called, and
     * JVM class initialization makes that creation happen once.
     */
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideAssetClientFactory INSTANCE = new NetworkModule_ProvideAssetClientFactory();

        private InstanceHolder() {
        }

        public static NetworkModule_ProvideAssetClientFactory getInstance() {
            return INSTANCE;
        }
    }
}
