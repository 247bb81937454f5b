/*
 * Covers email sign-in and the password-reset request against the test backend. Each test first
 * signs in to get a real account, then clears the token store so that launch opens on the sign-in
 * screen for that account.
 */
package app.auth

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextClearance
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun signInWithEmailAndPasswordOpensHome() {
        app.signedIn().graph.tokenStore.clear()
        app.launch()
        app.type("Email", app.email!!).type("Password", "wrong-pass")
        app.press("Sign in").see("wrong email or password")
        // Index 1 is the second text field, the password, going by the order email then password;
        // clearing it keeps the next type from adding to the wrong password.
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        app.type("Password", "secret-pass")
        app.press("Sign in").see("Start now")
    }

    @Test fun forgotPasswordSendsTheResetLink() {
        val email = app.signedIn().email!!
        app.graph.tokenStore.clear()
        app.launch()
        app.tap("Reset password").type("Email", email).press("Send reset link").see("Check your email").see(email)
        // The backend must have issued a reset token for this address.
        assert(Backend.server.lastPasswordResetToken(email) != null)
    }
}
