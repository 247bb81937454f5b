/*
 * Dagger factory that builds a Retrofit instance from an OkHttpClient and a Gson and hands both to
 * NetworkModule.INSTANCE.provideRetrofit. It pulls both from their providers on each get().
 */
package com.dalvario.syrovio.data.remote;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRetrofitFactory implements Factory {
  private final Provider clientProvider;

  private final Provider gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider clientProvider,
      Provider gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved before the Gson provider. The casts fail with
    // ClassCastException if a provider yields another type.
    return provideRetrofit((OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider clientProvider,
      Provider gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client,
      Gson gson) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(client, gson);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
