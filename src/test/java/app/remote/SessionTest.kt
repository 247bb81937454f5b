/*
 * Checks sign-up, sign-in and token refresh against the test server, with tokens kept in Graph's
 * token store, which the API client shares. Each test signs up a new address made unique by the
 * nanosecond clock, so tests never collide on an existing account.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import app.security.ReferralCodeValidator
import com.dalvario.syrovio.data.remote.AuthEvent
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph

/** Sign-up, sign-in and the token lifecycle through the app's own auth, interceptors and refresh coordinator. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val auth = AuthRepository(g.api, g.tokenStore, ReferralCodeValidator(g.context), g.gson)
    private val email = "u${System.nanoTime()}@example.com"

    /**
     * Signs up through the consent-with-referral path with a null referral code; this leaves
     * tokens stored, which the tests then clear or alter.
     */
    private fun signUp() = runBlocking {
        auth.submitNewsConsentWithReferral(email, "secret-pass", null, NewsConsentRequest(true, false, false, "2025-01"))
    }

    @Test
    fun signInStoresTokensAndAuthorisesCalls() = runBlocking {
        signUp()
        // Clearing the tokens first shows that getMe succeeds on the tokens that sign-in stores.
        g.tokenStore.clear()
        auth.signIn(email, "secret-pass")
        assertEquals(email, g.api.getMe().email)
        val wrong = runCatching { auth.signIn(email, "wrong") }.exceptionOrNull()
        // A wrong password surfaces as NetworkException.Http with status 401.
        assertEquals(401, (wrong as NetworkException.Http).statusCode)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        signUp()
        val before = g.tokenStore.getAccessToken()
        // The server now rejects the current access token. getMe must still succeed, through a
        // refresh and retry that leaves a different token in the store.
        g.server.expireAccessTokens()
        assertEquals(email, g.api.getMe().email)
        assertNotEquals(before, g.tokenStore.getAccessToken())
    }

    @Test
    fun refusedRefreshSignsOut() = runBlocking {
        signUp()
        // Keeps the access token but replaces the refresh token with one the server refuses.
        g.tokenStore.saveTokens(g.tokenStore.getAccessToken()!!, "not-a-refresh-token")
        g.server.expireAccessTokens()
        assertTrue(runCatching { g.api.getMe() }.isFailure)
        // A refused refresh clears the stored tokens and posts AuthEvent.Unauthorized on the bus.
        assertNull(g.tokenStore.getAccessToken())
        assertEquals(AuthEvent.Unauthorized, g.bus.events.first())
    }
}
