package app.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @After fun noAccount() { GoogleProvider.email = null }

    /** A phone without a Google account answers "no credential": the screen says so and its form works again. */
    @Test fun withoutAGoogleAccountTheFormWorksAgain() {
        app.launch()
        app.press("Continue with Google").see("No credentials available")
        app.type("Email", "nobody@example.com").type("Password", "secret-pass").press("Sign in").see("wrong email or password")
    }

    /** With the test's own account the ID token signs in. */
    @Test fun googleSignInWithTheTestsIdToken() {
        val email = "g${System.nanoTime()}@example.com"
        app.launch()
        GoogleProvider.install(email)
        app.press("Continue with Google").see("Next")
        val body = Backend.server.requests().last { it.path().endsWith("oauth/google") }.body()
        assertTrue(body, body.contains(GoogleProvider.idToken(email)))
    }

    /** A referral link opens sign-up and its code goes with the sign-up. */
    @Test fun referralCodeFromADeepLinkIsUsedAtSignUp() {
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/signup?referral_code=abcd2345")))
        app.see("Create your account")
        GoogleProvider.install("r${System.nanoTime()}@example.com")
        app.press("Continue with Google").see("Next")
        val body = Backend.server.requests().last { it.path().endsWith("oauth/google") }.body()
        assertTrue(body, body.contains("\"referral_code\":\"ABCD2345\""))
    }
}
