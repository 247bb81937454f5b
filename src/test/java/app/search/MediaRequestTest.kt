/*
 * Checks the media request form. A link without a scheme shows a hint and sends nothing to the
 * server. A full https link is sent, then listed under My requests with its host and review
 * status. The account's email is verified before the app is launched.
 */
package app.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.remote.verifyEmail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

/** Media requests: a link is refused until it is an http(s) URL, then sent and listed under My requests. */
@RunWith(RobolectricTestRunner::class)
class MediaRequestTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun aBadLinkIsRefusedAGoodOneIsSentAndListedWithItsStatus() {
        app.signedIn()
        runBlocking { app.graph.auth.verifyEmail(Backend.server.lastVerificationCode(app.email)!!) }
        app.launch()
        app.tap("Search").tap("Request a video").see("Send us the link")
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        // The link field is taken as the second-to-last editable text field on the screen.
        val url = fields[fields.fetchSemanticsNodes().size - 2]
        url.performTextInput("example.com/talk"); app.see("Paste a link first")
        // Taps the last node showing the hint, then checks that no request reached a path ending
        // in media-requests.
        compose.onAllNodesWithText("Paste a link first", useUnmergedTree = true).onLast().performClick()
        assertEquals(0, Backend.server.requests().count { it.path.endsWith("media-requests") })
        // The field is cleared first so the new URL replaces the refused text instead of appending
        // to it.
        url.performTextClearance(); url.performTextInput("https://vimeo.com/12345/city-walks")
        app.tap("Send request").see("Got it!")
        app.tap("View my requests").see("My requests").see("vimeo.com")
        app.see("IN REVIEW")
    }
}
