/*
 * Rebuilds every outgoing request with fixed client, OS and app-name headers plus an
 * Accept-Language value read from the language manager on each call, so language changes apply
 * without recreating the interceptor.
 */
package com.dalvario.syrovio.data.remote

import android.os.Build
import app.language.LanguageManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client-identity headers to every request:
 *   X-SE-Client, X-SE-OS, X-SE-App-Name and
 *   Accept-Language (the current app language).
 */
class ClientHeaderInterceptor(
    private val languageManager: LanguageManager,
) : Interceptor {

    private val client = "android/1.1.5"
    /**
     * When the release string is null, the SDK integer is used instead, giving for example
     * Android/34.
     */
    private val os = "Android/${Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT}"

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing value, so a caller-set Accept-Language is overwritten.
        val request = chain.request().newBuilder()
            .header("X-SE-Client", client)
            .header("X-SE-OS", os)
            .header("X-SE-App-Name", "SyroVio")
            .header("Accept-Language", LanguageManager.formatAcceptLanguage(languageManager.currentLanguage()))
            .build()
        return chain.proceed(request)
    }
}
