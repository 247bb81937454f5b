package com.dalvario.syrovio.data.remote;

import md.d_2;

import nd.a_2;

import of.s0_2;

/**
 * Each get() call reads the Retrofit instance from the provider and builds the RefreshApi from it;
 * nothing is cached in this factory.
 */
public final class NetworkModule_ProvideRefreshApiFactory implements d_2 {
  private final a_2 retrofitProvider;

  public NetworkModule_ProvideRefreshApiFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefreshApi get() {
    return provideRefreshApi((s0_2) retrofitProvider.get());
  }

  public static NetworkModule_ProvideRefreshApiFactory create(
      a_2 retrofitProvider) {
    return new NetworkModule_ProvideRefreshApiFactory(retrofitProvider);
  }

  /**
   * The API from NetworkModule.INSTANCE is passed to la.a_2.r before it is returned.
   */
  public static RefreshApi provideRefreshApi(s0_2 retrofit) {
    RefreshApi api = NetworkModule.INSTANCE.provideRefreshApi(retrofit);
    la.a_2.r(api);
    return api;
  }
}
