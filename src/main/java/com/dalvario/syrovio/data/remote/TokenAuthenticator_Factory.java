package com.dalvario.syrovio.data.remote;

import md.d_2;

import nd.a_2;

/**
 * Each get() call creates a new TokenAuthenticator around the coordinator that the provider
 * returns at that moment.
 */
public final class TokenAuthenticator_Factory implements d_2 {
  private final a_2 coordinatorProvider;

  public TokenAuthenticator_Factory(a_2 coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance((TokenRefreshCoordinator) coordinatorProvider.get());
  }

  public static TokenAuthenticator_Factory create(a_2 coordinatorProvider) {
    return new TokenAuthenticator_Factory(coordinatorProvider);
  }

  public static TokenAuthenticator newInstance(TokenRefreshCoordinator coordinator) {
    return new TokenAuthenticator(coordinator);
  }
}
