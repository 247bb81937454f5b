package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import md.d_2;

import nd.a_2;

/**
 * Each get() call creates a new UpgradeInterceptor. The event bus is read before Gson, since
 * arguments are evaluated left to right.
 */
public final class UpgradeInterceptor_Factory implements d_2 {
  private final a_2 authEventBusProvider;

  private final a_2 gsonProvider;

  public UpgradeInterceptor_Factory(a_2 authEventBusProvider,
      a_2 gsonProvider) {
    this.authEventBusProvider = authEventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UpgradeInterceptor get() {
    return newInstance((AuthEventBus) authEventBusProvider.get(), (Gson) gsonProvider.get());
  }

  public static UpgradeInterceptor_Factory create(a_2 authEventBusProvider,
      a_2 gsonProvider) {
    return new UpgradeInterceptor_Factory(authEventBusProvider, gsonProvider);
  }

  public static UpgradeInterceptor newInstance(AuthEventBus authEventBus, Gson gson) {
    return new UpgradeInterceptor(authEventBus, gson);
  }
}
