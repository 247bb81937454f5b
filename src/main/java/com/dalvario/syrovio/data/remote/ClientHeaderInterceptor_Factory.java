/*
 * Dagger factory that wraps the LanguageManager provider and builds a ClientHeaderInterceptor from
 * it.
 */
package com.dalvario.syrovio.data.remote;

import app.language.LanguageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientHeaderInterceptor_Factory implements Factory<ClientHeaderInterceptor> {
    private final Provider languageManagerProvider;

    public ClientHeaderInterceptor_Factory(Provider languageManagerProvider) {
        this.languageManagerProvider = languageManagerProvider;
    }

    public static ClientHeaderInterceptor_Factory create(Provider languageManagerProvider) {
        return new ClientHeaderInterceptor_Factory(languageManagerProvider);
    }

    public static ClientHeaderInterceptor newInstance(LanguageManager languageManager) {
        return new ClientHeaderInterceptor(languageManager);
    }

    /**
     * Each call asks the provider for a LanguageManager and builds a new interceptor, so the
     * interceptor gets whatever instance the provider's binding yields.
     */
    @Override
    public ClientHeaderInterceptor get() {
        return newInstance((LanguageManager) languageManagerProvider.get());
    }
}
