package com.dalvario.syrovio.data.remote

import app.security.EncryptedTokenStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Attaches the access token to every request and refreshes an expired token first.
 * A request opts out of auth by carrying the [SKIP_AUTH_HEADER]; the header is stripped
 * before the request leaves the app.
 */
class AuthInterceptor(
    private val tokenStore: EncryptedTokenStore,
    private val coordinator: TokenRefreshCoordinator,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.header(SKIP_AUTH_HEADER) != null) {
            // The marker is stripped so it never reaches the server, and no token is attached.
            return chain.proceed(request.newBuilder().removeHeader(SKIP_AUTH_HEADER).build())
        }
        val current = tokenStore.getAccessToken()
        // runBlocking holds this OkHttp thread until refresh ends; the coordinator receives the
        // expired token.
        val token = if (current != null && JwtUtils.isExpired(current)) {
            runBlocking { coordinator.refresh(current) } ?: current // fall back on refresh failure
        } else current
        // With no stored token the request goes out without Authorization.
        if (token != null) {
            request = request.newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }

    companion object {
        /** Internal marker removed from requests before leaving the app. */
        const val SKIP_AUTH_HEADER = "X-Skip-Auth"
    }
}
