/*
 * Sends feedback through the UI twice: once signed in from the account screen and once signed out
 * from the sign-in screen. Each test finds the last recorded server request on the expected path
 * and checks its JSON body. The tall screen qualifier keeps more of each form laid out at once.
 */
package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FeedbackTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun feedbackFromTheAccountIsSentInItsCategoryAndListedInTheHistory() {
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).scrollTo("Send feedback").tap("Send feedback").scrollTo("Pronunciation quality").tap("Pronunciation quality")
        // The message goes into the first text field.
        compose.onAllNodes(hasSetTextAction(), true)[0].performTextInput("The r sounds score low")
        // onNode needs exactly one match, so the click-action filter separates the button from any
        // plain text that also reads "Send".
        compose.onNode(hasText("Send") and hasClickAction()).performClick()
        app.see("Pronunciation quality").see("Open")
        // last takes the newest request on the signed-in endpoint.
        val sent = app.graph.server.requests().last { it.path() == "account/v2/api/feedback" }
        assertTrue(sent.body(), sent.body().contains("\"category\":\"pronunciation_quality\""))
    }

    @Test fun feedbackSignedOutGoesToThePublicEndpointWithTheContactEmail() {
        app.launch()
        app.scrollTo("Having trouble? Send feedback").tap("Having trouble? Send feedback").scrollTo("Billing").tap("Billing")
        val fields = compose.onAllNodes(hasSetTextAction(), true)
        val count = fields.fetchSemanticsNodes().size
        // The message and contact email are the last two text fields, counted from the end so that
        // fields above them do not shift the indices. Fewer than two fields throws.
        fields[count - 2].performTextInput("Charged twice")
        fields[count - 1].performTextInput("me@example.com")
        app.scrollTo("Send")
        compose.onNode(hasText("Send") and hasClickAction()).performClick()
        // On failure, prints the five most recent server requests before rethrowing, so the log
        // shows what the app sent.
        runCatching { app.see("Thanks for your feedback") }.onFailure { println(app.graph.server.requests().takeLast(5)); throw it }
        val sent = app.graph.server.requests().last { it.path() == "account/v2/public/api/feedback" }
        // The public endpoint is expected to answer 204.
        assertEquals(204, sent.status())
        assertTrue(sent.body(), sent.body().contains("\"category\":\"billing\"") && sent.body().contains("\"contact_email\":\"me@example.com\""))
    }
}
