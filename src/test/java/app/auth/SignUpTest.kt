/*
 * Exercises the create-account form: filling its fields by position, ticking toggles, checking the
 * signup request body and entering the emailed code. It also covers a referral code carried in
 * from a view link, and the warning for a mismatched confirmation. Fields and toggles are reached
 * by index, so these tests depend on the order of the form's controls.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /**
     * Returns the i-th node that accepts text input, in tree order; here 0 is email, 1 password, 2
     * confirm and 3 referral.
     */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]

    /** Sign-up with a referral code and news consent, then the emailed code opens the app (onboarding). */
    @Test fun signUpWithReferralAndConsentThenVerifyTheEmail() {
        // The nanoTime suffix makes each run register an address the backend has not seen before.
        val email = "new${System.nanoTime()}@example.com"
        app.launch()
        app.press("Create account").see("Create your account")
        listOf(email, "secret-pass", "secret-pass", "abcd2345").forEachIndexed { i, v -> field(i).performTextInput(v) } // email, password, confirm, referral
        compose.onAllNodes(isToggleable())[0].apply { performScrollTo() }.performClick() // terms
        compose.onAllNodes(isToggleable())[1].apply { performScrollTo() }.performClick() // product news
        app.press("Create account").see("Enter the code").see(email)
        val body = Backend.server.requests().last { it.path().endsWith("auth/signup") }.body()
        assertTrue(body, body.contains("\"referral_code\":\"abcd2345\"") && body.contains("\"product_updates\":true"))
        // Reads the code the backend issued for this address and enters it, as a user would from
        // the email.
        app.type("Enter the code", Backend.server.lastVerificationCode(email)!!)
        // Seeing "Next" means verification passed and the onboarding screen opened.
        app.see("Next")
    }

    /** The code a referral link left pending goes with an email sign-up too. */
    @Test fun referralLinkCodeGoesWithAnEmailSignUp() {
        val email = "l${System.nanoTime()}@example.com"
        // The app is launched by a view intent whose query carries a referral code, and it opens
        // directly on the create-account screen.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/signup?referral_code=abcd2345")))
        app.see("Create your account")
        // Only three fields are filled, leaving the referral field empty, so any code in the
        // request must come from the link.
        listOf(email, "secret-pass", "secret-pass").forEachIndexed { i, v -> field(i).performTextInput(v) }
        compose.onAllNodes(isToggleable())[0].apply { performScrollTo() }.performClick()
        app.press("Create account").see("Enter the code")
        val body = Backend.server.requests().last { it.path().endsWith("auth/signup") }.body()
        // The link carried abcd2345, yet the body is checked for ABCD2345, so the test expects the
        // code upper-cased before it is sent.
        assertTrue(body, body.contains("ABCD2345"))
    }

    @Test fun mismatchedPasswordsWarn() {
        app.launch()
        app.press("Create account").see("Confirm password")
        // The two entries differ only in the last character; the warning must appear without
        // submitting the form.
        field(1).performTextInput("secret-pass"); field(2).performTextInput("secret-pasz")
        app.see("Passwords don't match.")
    }
}
