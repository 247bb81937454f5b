/*
 * Builds the backend transport stack from a shared cookie manager, a plain Gson and one logging
 * interceptor. The main client layers header, auth, upgrade and logging interceptors plus the
 * token authenticator over the cookie jar, while the bare client keeps only the cookie jar, header
 * and logging. The two Retrofit builders are identical, so which client is passed in alone decides
 * whether calls get auth handling.
 */
package com.dalvario.syrovio.data.remote

import com.dalvario.syrovio.android.BuildConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Backend transport wiring: cookie manager, Gson, the OkHttp clients and the
 * Retrofit instances built on them.
 */
object NetworkModule {

    /** Process-wide cookie manager shared by the cookie-carrying clients. */
    fun provideCookieManager(): CookieManager {
        val cookieManager = CookieManager()
        // ACCEPT_ALL stores cookies from any host, not just the origin server as the default
        // policy does.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        // Installing it as the JVM-wide default means calling this again replaces the shared
        // store, so clients built earlier would stop sharing cookies with later ones.
        CookieHandler.setDefault(cookieManager)
        return cookieManager
    }

    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * No level is set, and OkHttp's default is NONE, so nothing is logged unless a caller raises
     * it.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor()

    /** Main client: cookie jar, header/auth/upgrade/logging interceptors and
     *  the [TokenAuthenticator]. */
    fun provideOkHttpClient(
        clientHeaderInterceptor: ClientHeaderInterceptor,
        authInterceptor: AuthInterceptor,
        upgradeInterceptor: UpgradeInterceptor,
        tokenAuthenticator: TokenAuthenticator,
        logging: HttpLoggingInterceptor,
        cookieManager: CookieManager,
    ): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(JavaNetCookieJar(cookieManager))
        .addInterceptor(clientHeaderInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(upgradeInterceptor)
        .addInterceptor(logging)
        .authenticator(tokenAuthenticator)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Retrofit rejects a base URL that does not end in "/", so BACKEND_BASE_URL must keep its
     * trailing slash.
     */
    fun provideRetrofit(
        client: OkHttpClient,
        gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.BACKEND_BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun provideApiService(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

    /**
     * Pass the output of provideBareClient here; the builder itself matches provideRetrofit
     * exactly.
     */
    fun provideBareRetrofit(
        client: OkHttpClient,
        gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.BACKEND_BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /** Client without cookie jar or any interceptors. */
    fun provideAssetClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

    /** Like [provideOkHttpClient] but without the auth/upgrade interceptors
     *  and without the authenticator. */
    fun provideBareClient(
        clientHeaderInterceptor: ClientHeaderInterceptor,
        logging: HttpLoggingInterceptor,
        cookieManager: CookieManager,
    ): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(JavaNetCookieJar(cookieManager))
        .addInterceptor(clientHeaderInterceptor)
        .addInterceptor(logging)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Built on the bare Retrofit, refresh calls bypass AuthInterceptor, UpgradeInterceptor and
     * TokenAuthenticator but still share cookies.
     */
    fun provideRefreshApi(retrofit: Retrofit): RefreshApi =
        retrofit.create(RefreshApi::class.java)
}
