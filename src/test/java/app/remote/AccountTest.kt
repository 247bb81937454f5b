/*
 * Exercises account requests against Backend through the Graph wiring, with no UI. It covers
 * sign-up with a referral code, sign-in with an ID token, password reset, email verification,
 * preferences and the email-preferences link. Referral tests save the referrer's tokens and sign
 * up a second user. They then restore the referrer with saveTokens to read its referral list.
 * Results are checked through the server's request log or the profile read back.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import app.language.LanguageManager
import app.security.ReferralCodeValidator
import com.dalvario.syrovio.data.model.FeedbackCategory
import com.dalvario.syrovio.data.model.FeedbackStatus
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph

/** The account jobs through AuthRepository, ProfileRepository, FeedbackRepository and ManageLinkUrlProvider. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    /**
     * Uses the same api as g, so it acts as whichever user's tokens are currently saved.
     */
    private val referrals = RemoteRepository(g.api, g.gson)

    @Test
    fun signUpWithReferralCodeRecordsConsentAndReferrer() = runBlocking {
        g.signUp()
        val referrer = g.tokens()
        val code = referrals.referralCode().code
        // The spaces around the code check that it is trimmed before sign-up is sent.
        val friend = g.signUp(referralCode = "  $code ")
        assertEquals(friend, g.api.getMe().email)
        val sent = g.server.requests().last { it.path().endsWith("auth/signup") }
        // The sign-up body must carry news consent with product updates turned on.
        assertTrue(sent.body().contains("\"news_consent\":{\"product_updates\":true"))
        g.tokenStore.saveTokens(referrer.first, referrer.second)
        // Back as the referrer: the only referral shows the friend under the part of the email
        // before @.
        assertEquals(friend.substringBefore('@'), referrals.referrals().referrals.single().refereeDisplayName)
    }

    @Test
    fun googleSignInCreatesAVerifiedAccountWithThePendingReferral() = runBlocking {
        g.signUp()
        val referrer = g.tokens()
        // A code left pending in the validator's preferences is applied when the token sign-in
        // creates the account, and then removed.
        val prefs = ReferralCodeValidator(g.context).prefs
        prefs.edit().putString("pending_code", referrals.referralCode().code).commit()
        val email = "g${System.nanoTime()}@example.com"
        // Only the middle, claims part of the token is built here, as unpadded base64url JSON
        // holding the email and name. The other two parts are fixed.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"email":"$email","name":"Gia Rossi"}""".toByteArray())
        // Submitting consent with the token is the step that creates the account and signs it in.
        g.auth.submitNewsConsent("eyJhbGciOiJSUzI1NiJ9.$claims.sig", null, NewsConsentRequest(true, true, false, "2026-10"))
        val me = g.profiles.fetchSelfProfile()
        assertEquals(email, me.email)
        assertEquals("Gia Rossi", me.displayName)
        // An account made this way starts with its email verified.
        assertTrue(me.emailVerified)
        assertNull(prefs.getString("pending_code", null))
        g.tokenStore.saveTokens(referrer.first, referrer.second)
        assertEquals("Gia Rossi", referrals.referrals().referrals.single().refereeDisplayName)
    }

    @Test
    fun passwordResetRequestIssuesAResetToken() = runBlocking {
        val email = g.signUp()
        // Tokens are cleared so the reset is requested while signed out. The padded email checks
        // trimming.
        g.tokenStore.clear()
        g.auth.requestPasswordReset("  $email ")
        assertNotNull(g.server.lastPasswordResetToken(email))
    }

    @Test
    fun emailVerificationRequestAndConfirmVerifyTheAccount() = runBlocking {
        val email = g.signUp()
        // ApiCallLambda (kind 0) is out of the build; its call is the repository's own api call.
        apiCall(g.gson) { g.auth.api.requestEmailVerification() }
        // Asking for a code alone leaves the account unverified, and only confirming the code
        // changes that.
        assertFalse(g.profiles.fetchSelfProfile().emailVerified)
        g.auth.verifyEmail(g.server.lastVerificationCode(email)!!)
        assertTrue(g.profiles.fetchSelfProfile().emailVerified)
    }

    @Test
    fun preferencesAreReadBackAndStampTheCachedProfile() = runBlocking {
        g.signUp()
        // The preferences PATCH is sent from app/ui (not in the build yet); here through the repository's api.
        apiCall(g.gson) { g.profiles.api.updatePreferences(UpdatePreferencesRequest(timezone = "Europe/Rome", cefrLevel = "B1")) }
        // Read back from the server first, then pulled into the syncer's cached profile, which
        // must now carry the timezone.
        assertEquals("B1", g.profiles.fetchRawPreferences().cefrLevel)
        g.syncer.fetchPreferences()
        assertEquals("Europe/Rome", g.syncer.profileFlow.value!!.timezone)
    }

    @Test
    fun manageLinkCarriesTheAppLanguage() = runBlocking {
        g.signUp()
        val url = ManageLinkUrlProvider(g.api, LanguageManager(g.context), g.gson).getLocalizedManageUrl()
        // The link starts at the server's base URL with a manage-link token.
        assertTrue(url, url.startsWith(g.server.baseUrl() + "email-preferences?token=mlt_"))
        // The app's language is appended last.
        assertTrue(url, url.endsWith("&lang=en"))
    }
}
