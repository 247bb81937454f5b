/*
 * Dagger factory for Gson from NetworkModule's provideGson; it has no inputs, so the holder class
 * lazily creates one shared factory instance.
 */
package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
    public static NetworkModule_ProvideGsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson provideGson() {
        Gson gson = NetworkModule.INSTANCE.provideGson();
        // Rejects a null Gson with NullPointerException instead of passing it on.
        Preconditions.checkNotNullFromProvides(gson);
        return gson;
    }

    /**
     * There is no caching here: each call asks the module again.
     */
    @Override
    public Gson get() {
        return provideGson();
    }

    public static final class InstanceHolder {
        private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

        private InstanceHolder() {
        }

        public static NetworkModule_ProvideGsonFactory getInstance() {
            return INSTANCE;
        }
    }
}
