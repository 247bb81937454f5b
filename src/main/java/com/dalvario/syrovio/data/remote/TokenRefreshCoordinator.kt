package com.dalvario.syrovio.data.remote

import javax.inject.Provider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.security.EncryptedTokenStore

/**
 * Serializes token refreshes so that concurrent 401s trigger only one refresh request.
 * Signs the user out when no refresh token is available or the server rejects it.
 */
class TokenRefreshCoordinator(
    private val tokenStore: EncryptedTokenStore,
    private val refreshApiProvider: Provider<RefreshApi>,
    private val authEventBus: AuthEventBus,
) {
    private val mutex = Mutex()

    private fun isAuthRejection(e: Exception): Boolean =
        (e as? HttpException)?.code().let { it == 401 || it == 403 }

    private fun signOut() {
        tokenStore.clear()
        authEventBus.emit(AuthEvent.Unauthorized)
    }

    /**
     * Concurrent callers queue on this lock, so only the first one holding the stale token reaches
     * the network.
     */
    suspend fun refresh(failedToken: String?): String? = mutex.withLock {

        // Another caller has already refreshed the token while this one waited for the lock.
        val current = tokenStore.getAccessToken()
        if (current != null && current != failedToken) {
            return@withLock current
        }

        val rt = tokenStore.storage.getString("refresh_token", null)

        // An empty refresh token counts as missing and ends the session.
        if (rt.isNullOrEmpty()) {
            signOut()
            return@withLock null
        }

        try {
            val response = refreshApiProvider.get().refresh(RefreshRequest(rt))
            // The tokens are saved before the lock is released, so callers still waiting see the
            // new token at the check above.
            tokenStore.saveTokens(response.accessToken, response.refreshToken)
            response.accessToken
        } catch (e: Exception) {
            // 401/403 means the refresh token is no longer valid; other errors keep the current session.
            if (isAuthRejection(e)) {
                signOut()
                null
            } else {
                // If this still equals the failed token, the authenticator gives up without
                // retrying.
                tokenStore.getAccessToken()
            }
        }
    }

}
