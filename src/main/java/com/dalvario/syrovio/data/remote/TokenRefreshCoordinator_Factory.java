package com.dalvario.syrovio.data.remote;

import md.d_2;

import nd.a_2;

import app.security.EncryptedTokenStore;

/**
 * The token store and event bus are resolved at once in get(). The refresh API is passed on as its
 * provider and is never resolved here.
 */
public final class TokenRefreshCoordinator_Factory implements d_2 {
  private final a_2 tokenStoreProvider;

  private final a_2 refreshApiProvider;

  private final a_2 authEventBusProvider;

  public TokenRefreshCoordinator_Factory(a_2 tokenStoreProvider,
      a_2 refreshApiProvider, a_2 authEventBusProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.refreshApiProvider = refreshApiProvider;
    this.authEventBusProvider = authEventBusProvider;
  }

  @Override
  public TokenRefreshCoordinator get() {
    // refreshApiProvider is passed through as is, so building a coordinator does not build a
    // RefreshApi.
    return newInstance((EncryptedTokenStore) tokenStoreProvider.get(), refreshApiProvider,
        (AuthEventBus) authEventBusProvider.get());
  }

  public static TokenRefreshCoordinator_Factory create(a_2 tokenStoreProvider,
      a_2 refreshApiProvider, a_2 authEventBusProvider) {
    return new TokenRefreshCoordinator_Factory(tokenStoreProvider, refreshApiProvider, authEventBusProvider);
  }

  public static TokenRefreshCoordinator newInstance(EncryptedTokenStore tokenStore,
      a_2 refreshApiProvider, AuthEventBus authEventBus) {
    return new TokenRefreshCoordinator(tokenStore, refreshApiProvider, authEventBus);
  }
}
