package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import md.d_2;

import nd.a_2;

import of.s0_2;

import ve.x_2;

/**
 * Each get() call builds a new Retrofit object from the current client and Gson.
 */
public final class NetworkModule_ProvideRetrofitFactory implements d_2 {
  private final a_2 clientProvider;

  private final a_2 gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(a_2 clientProvider,
      a_2 gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public s0_2 get() {
    // Java evaluates arguments left to right, so the client provider is read before the Gson
    // provider.
    return provideRetrofit((x_2) clientProvider.get(), (Gson) gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(a_2 clientProvider,
      a_2 gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(clientProvider, gsonProvider);
  }

  public static s0_2 provideRetrofit(x_2 client,
      Gson gson) {
    // The result goes through la.a_2.r before it is returned.
    s0_2 retrofit = NetworkModule.INSTANCE.provideRetrofit(client, gson);
    la.a_2.r(retrofit);
    return retrofit;
  }
}
