/*
 * Dagger factory for the HttpLoggingInterceptor that both OkHttpClient factories in this package
 * take; how much it logs is set by NetworkModule, not here.
 */
package com.dalvario.syrovio.data.remote;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    public static NetworkModule_ProvideLoggingInterceptorFactory create() {
        return NetworkModule_ProvideLoggingInterceptorFactory.InstanceHolder.getInstance();
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor logging = NetworkModule.INSTANCE.provideLoggingInterceptor();
        // A null interceptor throws NullPointerException at this point rather than later, while
        // the client is being built.
        Preconditions.checkNotNullFromProvides(logging);
        return logging;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideLoggingInterceptor();
    }

    /**
     * Lazy holder: the single factory is created on the first getInstance call, with thread safety
     * coming from class initialization.
     */
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideLoggingInterceptorFactory();

        private InstanceHolder() {
        }

        public static NetworkModule_ProvideLoggingInterceptorFactory getInstance() {
            return INSTANCE;
        }
    }
}
