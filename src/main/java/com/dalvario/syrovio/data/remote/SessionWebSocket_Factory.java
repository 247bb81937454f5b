package com.dalvario.syrovio.data.remote;

import md.b_2;
import md.d_2;

import nd.a_2;

import app.security.EncryptedTokenStore;

import app.practice.TelemetryRecorder;

import ve.x_2;

/**
 * Each get() call creates a new SessionWebSocket. The client, token store, coordinator and
 * telemetry are resolved at once, while the user store is handed on unresolved.
 */
public final class SessionWebSocket_Factory implements d_2 {
  private final a_2 clientProvider;

  private final a_2 tokenStoreProvider;

  private final a_2 coordinatorProvider;

  private final a_2 telemetryProvider;

  private final a_2 userStoreProvider;

  public SessionWebSocket_Factory(a_2 clientProvider,
      a_2 tokenStoreProvider, a_2 coordinatorProvider,
      a_2 telemetryProvider, a_2 userStoreProvider) {
    this.clientProvider = clientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.telemetryProvider = telemetryProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public SessionWebSocket get() {
    x_2 client = (x_2) clientProvider.get();
    EncryptedTokenStore tokenStore = (EncryptedTokenStore) tokenStoreProvider.get();
    TokenRefreshCoordinator coordinator = (TokenRefreshCoordinator) coordinatorProvider.get();
    TelemetryRecorder telemetry = (TelemetryRecorder) telemetryProvider.get();
    a_2 userStoreProvider = this.userStoreProvider;
    // Calling getClass() on a null reference throws NullPointerException, so a null user store
    // provider fails here rather than inside SessionWebSocket.
    userStoreProvider.getClass();
    // The user store is wrapped in md.a_2 and not resolved, so get() never calls
    // userStoreProvider.get().
    md.a_2 adaptedProvider = new md.a_2(userStoreProvider);
    // Reuse the provider if it already is lazy, otherwise wrap it.
    return newInstance(client, tokenStore, coordinator, telemetry,
        (Object) adaptedProvider instanceof dd.a_2 ? (dd.a_2) (Object) adaptedProvider : new b_2(adaptedProvider));
  }

  public static SessionWebSocket_Factory create(a_2 clientProvider,
      a_2 tokenStoreProvider, a_2 coordinatorProvider,
      a_2 telemetryProvider, a_2 userStoreProvider) {
    return new SessionWebSocket_Factory(clientProvider, tokenStoreProvider, coordinatorProvider, telemetryProvider, userStoreProvider);
  }

  public static SessionWebSocket newInstance(x_2 client, EncryptedTokenStore tokenStore,
      TokenRefreshCoordinator coordinator, TelemetryRecorder telemetry, dd.a_2 userStore) {
    return new SessionWebSocket(client, tokenStore, coordinator, telemetry, userStore);
  }
}
