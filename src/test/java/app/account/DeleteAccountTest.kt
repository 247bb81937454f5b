/*
 * Runs account deletion through the privacy screen: typing the confirm word, then scheduling the
 * deletion. It then checks that a sign-up call with news consent for the same email is refused
 * with 409, while signing in with the old password still reaches home.
 */
package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DeleteAccountTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun deletingAfterTypingTheWordSchedulesTheDeletionWhichASignInCancels() {
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).scrollTo("Privacy").tap("Privacy").see("How we handle your data").scrollTo("Delete account")
        compose.onAllNodes(hasText("Delete account") and hasClickAction()).onLast().performClick()
        app.scrollTo("Type DELETE")
        // The word is typed in lowercase, so the flow is expected to accept it regardless of case.
        // The search includes unmerged nodes.
        compose.onAllNodes(hasSetTextAction(), true)[0].performTextInput("delete")
        app.scrollTo("Keep my account")
        compose.onNode(hasText("Delete permanently"), true).performClick()
        // On failure, prints the last five requests the test server received before rethrowing.
        runCatching { app.see("Deletion scheduled") }.onFailure { println(app.graph.server.requests().takeLast(5)); throw it }
        app.see("Deletion scheduled").tap("Back to sign in").see("Password")
        val retaken = runCatching { runBlocking {
            app.graph.auth.submitNewsConsentWithReferral(app.email!!, "secret-pass", null, NewsConsentRequest(true, false, false, "2025-01"))
        } }.exceptionOrNull()
        // If the call returned normally or threw another type, the cast itself throws and fails
        // the test.
        assertEquals(409, (retaken as NetworkException.Http).statusCode)
        // Signing in again after scheduling the deletion still reaches home and shows the same
        // account.
        app.type("Email", app.email!!).type("Password", "secret-pass").press("Sign in").see("Start now")
        app.tap("Account").see(app.email!!.substringBefore('@'))
    }
}
