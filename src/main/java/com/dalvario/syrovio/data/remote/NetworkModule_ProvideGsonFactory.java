package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import app.util.AppHelpers;

import factories.FactoryProvider;

/**
 * Stateless factory with one shared instance. Each get() asks provideGson for a Gson again.
 */
public final class NetworkModule_ProvideGsonFactory implements FactoryProvider<Gson> {
    public static NetworkModule_ProvideGsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson provideGson() {
        Gson gson = NetworkModule.INSTANCE.provideGson();
        AppHelpers.requireNonNullProvides(gson);
        return gson;
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    /**
     * INSTANCE is created when getInstance first loads this holder.
     */
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

        private InstanceHolder() {
        }

        public static NetworkModule_ProvideGsonFactory getInstance() {
            return INSTANCE;
        }
    }
}
