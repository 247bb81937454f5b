/*
 * Dagger factory that builds a new TokenAuthenticator around a TokenRefreshCoordinator taken from
 * its provider on each get() call.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory {
  private final Provider coordinatorProvider;

  public TokenAuthenticator_Factory(Provider coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance((TokenRefreshCoordinator) coordinatorProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider coordinatorProvider) {
    return new TokenAuthenticator_Factory(coordinatorProvider);
  }

  /**
   * Builds directly from a resolved coordinator, with no provider, and returns a fresh
   * TokenAuthenticator each time.
   */
  public static TokenAuthenticator newInstance(TokenRefreshCoordinator coordinator) {
    return new TokenAuthenticator(coordinator);
  }
}
