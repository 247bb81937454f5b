/*
 * Dagger factory that builds a new UpgradeInterceptor from an AuthEventBus and a Gson, resolving
 * both providers in that order on each get() call.
 */
package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeInterceptor_Factory implements Factory {
  private final Provider authEventBusProvider;

  private final Provider gsonProvider;

  public UpgradeInterceptor_Factory(Provider authEventBusProvider,
      Provider gsonProvider) {
    this.authEventBusProvider = authEventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UpgradeInterceptor get() {
    return newInstance((AuthEventBus) authEventBusProvider.get(), (Gson) gsonProvider.get());
  }

  public static UpgradeInterceptor_Factory create(Provider authEventBusProvider,
      Provider gsonProvider) {
    return new UpgradeInterceptor_Factory(authEventBusProvider, gsonProvider);
  }

  /**
   * Constructs directly from resolved values; each call returns a new UpgradeInterceptor with no
   * caching.
   */
  public static UpgradeInterceptor newInstance(AuthEventBus authEventBus, Gson gson) {
    return new UpgradeInterceptor(authEventBus, gson);
  }
}
