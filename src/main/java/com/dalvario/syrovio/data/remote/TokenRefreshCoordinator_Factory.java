/*
 * Dagger factory that builds a TokenRefreshCoordinator from an EncryptedTokenStore, a RefreshApi
 * and an AuthEventBus. The token store and event bus are resolved on each get(). The RefreshApi
 * provider itself is handed to the coordinator, so the API is built only when the coordinator asks
 * for it.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.security.EncryptedTokenStore;

public final class TokenRefreshCoordinator_Factory implements Factory {
  private final Provider tokenStoreProvider;

  private final Provider refreshApiProvider;

  private final Provider authEventBusProvider;

  public TokenRefreshCoordinator_Factory(Provider tokenStoreProvider,
      Provider refreshApiProvider, Provider authEventBusProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.refreshApiProvider = refreshApiProvider;
    this.authEventBusProvider = authEventBusProvider;
  }

  @Override
  public TokenRefreshCoordinator get() {
    // Passing refreshApiProvider unresolved keeps RefreshApi, and the Retrofit it is built from,
    // out of this construction step.
    return newInstance((EncryptedTokenStore) tokenStoreProvider.get(), refreshApiProvider,
        (AuthEventBus) authEventBusProvider.get());
  }

  public static TokenRefreshCoordinator_Factory create(Provider tokenStoreProvider,
      Provider refreshApiProvider, Provider authEventBusProvider) {
    return new TokenRefreshCoordinator_Factory(tokenStoreProvider, refreshApiProvider, authEventBusProvider);
  }

  public static TokenRefreshCoordinator newInstance(EncryptedTokenStore tokenStore,
      Provider refreshApiProvider, AuthEventBus authEventBus) {
    return new TokenRefreshCoordinator(tokenStore, refreshApiProvider, authEventBus);
  }
}
