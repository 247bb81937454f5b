/*
 * Checks a catalogue item's own actions on its media page: the Save toggle, its sync to
 * favourites, the rollback when the backend refuses the change, and sending a report. openBridges
 * signs in, verifies the email with the backend's code and opens the item through search. Request
 * checks look only past mark, which is taken before each test.
 */
package app.library

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.remote.verifyEmail
import com.dalvario.syrovio.data.model.MediaScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.App
import testing.Backend

/** A media item's own actions: the favourite toggle, rolled back when refused, and reporting it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class MediaActionsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val server get() = Backend.server

    private var mark = 0
    @Before fun mark() { mark = Backend.server.requests().size }
    private fun logged(method: String, pathPart: String, status: Int) = server.requests().drop(mark).any { it.method == method && it.path.contains(pathPart) && it.status == status }
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) { if (cond()) return; Thread.sleep(50); app.has("") }
        throw AssertionError("$what; screen:\n${app.screen()}")
    }
    /**
     * Matching is exact by default, so "Save" does not match "Saved"; the pair of checks tells the
     * two labels apart.
     */
    private fun exactly(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun openBridges() {
        app.signedIn()
        runBlocking { app.graph.auth.verifyEmail(server.lastVerificationCode(app.email)!!) }
        app.launch()
        app.tap("Search").tap("How Bridges Stand Up").see("Report a problem")
    }

    /** A catalogue item never saved shows Save; saving it lists it under the library's favourites; a refused change rolls back. */
    @Test fun favouriteTogglesAndARefusedChangeIsRolledBack() {
        openBridges()
        assertTrue(app.screen(), exactly("Save") && !exactly("Saved"))
        app.tap("Save"); waitFor("flipped to Saved") { exactly("Saved") && !exactly("Save") }
        waitFor("favourite synced") { logged("POST", "me/favorites/cat-002", 204) }
        // single throws unless exactly one favourite exists, and that one must be cat-002 with
        // FAVORITE scope.
        assertEquals("cat-002" to MediaScope.FAVORITE, runBlocking { app.graph.api.getFavorites() }.content.single().let { it.id to it.scope })
        // From here the backend answers this path with 500; finally restores it so later tests are
        // unaffected.
        server.setRefusing("me/favorites/cat-002", 500)
        try {
            app.tap("Saved")
            // Waits until the refused request shows up in the log.
            waitFor("refused") { server.requests().drop(mark).any { it.path.contains("me/favorites/cat-002") && it.status == 500 } }
            // After the failure, the label must return to "Saved".
            waitFor("rolled back to Saved") { exactly("Saved") && !exactly("Save") }
        } finally { server.setRefusing(null, 0) }
    }

    @Test fun reportingTheMediaSendsTheReasonAndThanks() {
        openBridges()
        app.tap("Report a problem").tap("Broken or wrong").tap("Send report")
        app.see("Thanks, your report was sent")
        // The report must reach the backend with the item's id and the reason chosen.
        assertTrue(server.requests().drop(mark).any { it.path.endsWith("media/v2/api/reports") && it.status == 200 && it.body.contains("cat-002") && it.body.contains("broken") })
    }
}
