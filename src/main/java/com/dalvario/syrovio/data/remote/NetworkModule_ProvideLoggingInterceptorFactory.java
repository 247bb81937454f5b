package com.dalvario.syrovio.data.remote;

import logging.LoggingInterceptor;

import app.util.AppHelpers;

import factories.FactoryProvider;

/**
 * No dependencies. Each get() calls provideLoggingInterceptor again. Both the bare and the full
 * client factories take this interceptor type.
 */
public final class NetworkModule_ProvideLoggingInterceptorFactory implements FactoryProvider<LoggingInterceptor> {
    public static NetworkModule_ProvideLoggingInterceptorFactory create() {
        return NetworkModule_ProvideLoggingInterceptorFactory.InstanceHolder.getInstance();
    }

    public static LoggingInterceptor provideLoggingInterceptor() {
        LoggingInterceptor logging = NetworkModule.INSTANCE.provideLoggingInterceptor();
        AppHelpers.requireNonNullProvides(logging);
        return logging;
    }

    @Override
    public LoggingInterceptor get() {
        return provideLoggingInterceptor();
    }

    /**
     * The holder class defers creating INSTANCE until first use.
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
