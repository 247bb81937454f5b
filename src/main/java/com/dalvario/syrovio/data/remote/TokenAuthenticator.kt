package com.dalvario.syrovio.data.remote

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers 401 responses by refreshing the Bearer token through [TokenRefreshCoordinator]
 * and retrying the request once with the new token.
 * Requests carrying [SKIP_AUTH_HEADER] are never retried.
 */
class TokenAuthenticator(
    private val coordinator: TokenRefreshCoordinator,
) : Authenticator {

    companion object {
        const val SKIP_AUTH_HEADER = "X-Skip-Auth"
    }

    /**
     * Counts this response and every earlier one in its chain, so a first 401 gives 1 and a 401 on
     * the retry gives 2.
     */
    private fun responseCount(response: Response): Int {
        var res: Response? = response
        var count = 0
        while (res != null) {
            count++
            res = res.priorResponse
        }
        return count
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request

        val explicitSkip = request.header(SKIP_AUTH_HEADER) != null
        if (!explicitSkip) {
            // Give up once a retry has already been rejected.
            val refusedCount = responseCount(response)
            if (refusedCount >= 2) return null
            // Null when the request had no Authorization header. The coordinator uses this to tell
            // whether the stored token was already replaced.
            val failedToken = request.header("Authorization")?.removePrefix("Bearer ")
            // authenticate is synchronous, so this thread blocks until the refresh finishes,
            // including any wait for the coordinator's lock.
            val newToken = runBlocking {
                coordinator.refresh(failedToken)
            }

            // Retrying with the same token would just get another 401.
            if (newToken != null && newToken != failedToken) {
                return request.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
            }
        }

        return null
    }
}
