/*
 * Checks the signed-in home feed on a 411 by 2400 dp screen: its sections, pull-to-refresh, the
 * streak sheet behind "Start now", and the category and tag chips that open search. Some tests
 * play an item first, so home has something to continue. Results are confirmed both on screen and
 * in the request log of Backend.server.
 */
package app.home

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.remote.verifyEmail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.App
import testing.Backend

/** Home feed: its sections, refresh, the start button, the streak sheet and the facet hand-over to search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeFeedTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** A played, unfinished item, so home has something to continue. */
    private fun played(id: String) = runBlocking { app.graph.api.getPlayback(Backend.server.baseUrl() + "media/v2/api/media/$id/playback") }

    /**
     * Counts the logged requests whose path starts with the given prefix; a rise in this count
     * shows that a reload happened.
     */
    private fun count(path: String) = Backend.server.requests().count { it.path.startsWith(path) }

    @Test fun feedShowsEachSectionAndPullToRefreshReloadsIt() {
        app.signedIn(); played("cat-005")
        app.launch()
        // A fresh account shows a streak of 0.
        app.see("0 · Streak").see("Trending now").see("Job Interview Basics").see("Practise 5 sentences")
            .see("Categories").see("Lifestyle").see("Matches your level").see("Browse by tag").see("#Food")
        // The start's own loads settle first, so a later call is the refresh's.
        var before = -1
        // Starting from -1 guarantees one pass; the loop exits only when two counts taken 700 ms
        // apart agree, for example 1 and then 1, which leaves before at 1.
        while (before != count("discovery/v2/api/discover/categories")) { before = count("discovery/v2/api/discover/categories"); Thread.sleep(700); compose.waitForIdle() }
        // Swiping down on the first scrollable node triggers pull-to-refresh.
        compose.onAllNodes(hasScrollAction(), useUnmergedTree = true).onFirst().performTouchInput { swipeDown() }
        app.see("Trending now")
        // Polls up to 100 times at 50 ms, about 5 s, for a count above before; return leaves the
        // whole test as a pass, because repeat is inline.
        repeat(100) { if (count("discovery/v2/api/discover/categories") > before) return; Thread.sleep(50); compose.waitForIdle() }
        throw AssertionError("pull to refresh did not reload the feed")
    }

    @Test fun streakSheetShowsTheWeekTodayAndTheRules() {
        app.signedIn().launch()
        // On home, "Start now" opens the streak sheet rather than a media item.
        app.see("Practise 5 sentences").tap("Start now")
        app.see("day streak · best 0").see("Practise 5 sentences").see("0 of 5 today").see("How it works")
            .see("Practise at least one segment a day")
    }

    @Test fun startNowInTheSheetOpensTheItemToContinue() {
        app.signedIn(); played("cat-005")
        runBlocking { app.graph.auth.verifyEmail(Backend.server.lastVerificationCode(app.email)!!) }
        app.launch()
        app.see("Practise 5 sentences").tap("Start now").see("How it works")
        // Once the sheet is open, two "Start now" nodes exist, and the last one is taken as the
        // sheet's button.
        compose.onAllNodesWithText("Start now", useUnmergedTree = true).onLast().performClick()
        // The media screen of the item to continue, in place of home.
        app.see("Report a problem").see("Job Interview Basics")
        // Home's "Browse by tag" section must be gone; the screen dump serves as the failure
        // message.
        assertFalse(app.screen(), app.has("Browse by tag"))
        // The app must have fetched cat-005, the item played earlier.
        assertTrue(Backend.server.requests().any { it.method == "GET" && it.path == "media/v2/api/media/cat-005" })
    }

    @Test fun aCategoryOrATagOnHomeOpensSearchOnThatFacet() {
        app.signedIn().launch()
        app.tap("#Markets")
        // The tag chip opens search filtered to one tag, with its single result.
        app.see("Tag · 1").see("1 result").see("Una tarde en el mercado")
        // Clear drops the tag filter, then the test returns home to try a category chip the same
        // way.
        app.tap("Clear").tap("Home").tap("Lifestyle")
        app.see("Category · 1").see("1 result").see("Morning Routines of Busy People")
    }
}
