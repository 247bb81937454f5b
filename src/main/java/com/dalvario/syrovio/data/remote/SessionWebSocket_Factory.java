/*
 * Dagger factory that builds a SessionWebSocket from an OkHttpClient, an EncryptedTokenStore, a
 * TokenRefreshCoordinator and a TelemetryRecorder, all resolved on each get(). The user store is
 * passed only as a dagger.Lazy. Each get() builds a new SessionWebSocket, and newInstance does the
 * same construction without providers.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.security.EncryptedTokenStore;

import app.practice.TelemetryRecorder;

import okhttp3.OkHttpClient;

public final class SessionWebSocket_Factory implements Factory {
  private final Provider clientProvider;

  private final Provider tokenStoreProvider;

  private final Provider coordinatorProvider;

  private final Provider telemetryProvider;

  private final Provider userStoreProvider;

  public SessionWebSocket_Factory(Provider clientProvider,
      Provider tokenStoreProvider, Provider coordinatorProvider,
      Provider telemetryProvider, Provider userStoreProvider) {
    this.clientProvider = clientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.telemetryProvider = telemetryProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public SessionWebSocket get() {
    // These four dependencies are resolved eagerly and in this order, so a failure in the client
    // provider stops the build before the token store is asked for.
    OkHttpClient client = (OkHttpClient) clientProvider.get();
    EncryptedTokenStore tokenStore = (EncryptedTokenStore) tokenStoreProvider.get();
    TokenRefreshCoordinator coordinator = (TokenRefreshCoordinator) coordinatorProvider.get();
    TelemetryRecorder telemetry = (TelemetryRecorder) telemetryProvider.get();
    Provider userStoreProvider = this.userStoreProvider;
    // Throws NullPointerException here if the user store provider field is null, before any
    // wrapping happens.
    userStoreProvider.getClass();
    // The user store is wrapped as a dagger Provider and not resolved, so get() never calls
    // userStoreProvider.get().
    dagger.internal.Provider adaptedProvider = dagger.internal.Providers.asDaggerProvider(userStoreProvider);
    // Reuse the provider if it already is lazy, otherwise wrap it.
    return newInstance(client, tokenStore, coordinator, telemetry,
        (Object) adaptedProvider instanceof dagger.Lazy ? (dagger.Lazy) (Object) adaptedProvider : DoubleCheck.lazy(adaptedProvider));
  }

  /**
   * Builds the factory without resolving any provider; resolution waits for get().
   */
  public static SessionWebSocket_Factory create(Provider clientProvider,
      Provider tokenStoreProvider, Provider coordinatorProvider,
      Provider telemetryProvider, Provider userStoreProvider) {
    return new SessionWebSocket_Factory(clientProvider, tokenStoreProvider, coordinatorProvider, telemetryProvider, userStoreProvider);
  }

  /**
   * Takes already resolved values, with the user store as a Lazy. DoubleCheck.lazy, used by get(),
   * computes the value on the first Lazy.get() and returns that same value afterwards.
   */
  public static SessionWebSocket newInstance(OkHttpClient client, EncryptedTokenStore tokenStore,
      TokenRefreshCoordinator coordinator, TelemetryRecorder telemetry, dagger.Lazy userStore) {
    return new SessionWebSocket(client, tokenStore, coordinator, telemetry, userStore);
  }
}
