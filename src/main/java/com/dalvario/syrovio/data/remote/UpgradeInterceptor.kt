package com.dalvario.syrovio.data.remote

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Emits [AuthEvent.UpgradeRequired] when the server answers with HTTP 426,
 * passing along the minimum version from the error body if it can be read.
 */
class UpgradeInterceptor(
    private val authEventBus: AuthEventBus,
    private val gson: Gson,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 426) {
            // A missing or unparseable body only leaves minVersion null; the event is still
            // emitted.
            val minVersion = runCatching {
                val body = response.peekBody(Long.MAX_VALUE).string()
                gson.fromJson(body, ApiErrorBody::class.java)?.minVersion
            }.getOrNull()
            authEventBus.emit(AuthEvent.UpgradeRequired(minVersion))
        }

        // The 426 response is still returned to the caller.
        return response
    }
}
