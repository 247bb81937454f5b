/*
 * Dagger factory that builds a RefreshApi from a Retrofit instance by calling
 * NetworkModule.INSTANCE.provideRefreshApi. It resolves the Retrofit provider again on each get()
 * call.
 */
package com.dalvario.syrovio.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRefreshApiFactory implements Factory {
  private final Provider retrofitProvider;

  public NetworkModule_ProvideRefreshApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefreshApi get() {
    return provideRefreshApi((Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvideRefreshApiFactory create(
      Provider retrofitProvider) {
    return new NetworkModule_ProvideRefreshApiFactory(retrofitProvider);
  }

  public static RefreshApi provideRefreshApi(Retrofit retrofit) {
    RefreshApi api = NetworkModule.INSTANCE.provideRefreshApi(retrofit);
    // Throws a NullPointerException if the module method returned null, so a null RefreshApi never
    // reaches an injection site.
    dagger.internal.Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
