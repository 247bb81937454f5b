/*
 * Exercises the Search screen through the composed app on a tall screen configuration. search()
 * types into the first text field and submits with the IME action. The tests then check the
 * visible text and the query parameters the server recorded. The refusal switch, and the public
 * flags seeded in the paging test, are reset in finally blocks so later tests see the usual
 * catalogue.
 */
package app.search

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.remote.remoteRequest
import com.dalvario.syrovio.data.remote.dto.CreateSourceRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.App
import testing.Backend
import testing.seedMedia

/** Search: text, facets, sort, recent searches, and the empty and error states. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SearchTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    private fun search(text: String) {
        // The first editable field on the screen is the search box.
        val field = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst()
        field.performTextClearance(); field.performTextInput(text); field.performImeAction()
        app.has("")
    }

    @Test fun searchByTextThenFacetAndSortAndTheRecentSearch() {
        app.signedIn().launch()
        app.tap("Search").see("All items (")
        search("bridges")
        app.see("1 result").see("How Bridges Stand Up")
        // The text is cleared before the facet is chosen, so the category filter applies to all
        // items.
        search("")
        app.tap("Category").tap("travel").see("Category · 1").see("2 results").see("Una tarde en el mercado")
        app.tap("Sort: Relevance").see("Sort: Popular")
        // The chosen facet and sort must reach the server as query parameters of the search
        // request.
        assertTrue(Backend.server.requests().any { it.path.contains("discover/search") && it.path.contains("category=travel") && it.path.contains("sort=popular") })
        // Clear resets the results, and "bridges" stays listed under Recent.
        app.tap("Clear").see("All items (").see("Recent").see("bridges")
    }

    @Test fun noMatchShowsNoResultsAndAFailureShowsTheErrorWithTryAgain() {
        app.signedIn().launch()
        app.tap("Search").see("All items (")
        search("zzzz")
        app.see("0 results")
        // The refusal lasts only inside the try, so Try again runs after it is lifted and
        // succeeds.
        Backend.server.setRefusing("discover/search", 500)
        try {
            search("bridges")
            app.see("Couldn't load results")
        } finally { Backend.server.setRefusing(null, 0) }
        app.tap("Try again").see("1 result").see("How Bridges Stand Up")
    }

    @Test fun theNextPageLoadsWhenTheLastResultComesIntoView() {
        app.signedIn()
        // Buys a gold subscription with a unique token before the 13 sources are created.
        runBlocking { app.graph.billing.remoteRequest("test-gold-${System.nanoTime()}", "com.dalvario.syrovio", GoogleProductType.SUBSCRIPTION) }
        // 13 of the user's own sources, made public, put 21 items in the catalogue: one more than a page.
        val ids = (1..13).map { runBlocking { app.graph.api.createSource(CreateSourceRequest("https://example.com/extra-talk-$it")) }.mediaId }
        // Polls up to 300 times, 50 ms apart, until all 13 sources are listed as ready in the
        // user's library.
        for (i in 0 until 300) { if (runBlocking { app.graph.api.getMedia("ready", 0, 50) }.content.size >= 13) break; Thread.sleep(50) }
        // Seeding them as ready and public adds them to the catalogue that the search below reads.
        ids.forEach { seedMedia(it, "status" to "ready", "is_public" to true) }
        try {
            app.launch()
            app.tap("Search").see("All items (21)")
            // Scrolling down the results brings the last one in, which loads the next page.
            val seen = mutableSetOf<String>()
            val list = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Extra talk", substring = true)))
            // Swipes up to 40 times, collecting each distinct "Extra talk" title seen, and stops
            // once all 13 have appeared.
            for (i in 0 until 40) {
                compose.onAllNodes(hasText("Extra talk", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
                    .forEach { seen += it.config[SemanticsProperties.Text].joinToString() }
                if (seen.size == 13) break
                list.performTouchInput { swipeUp() }; app.has("")
            }
            assertEquals(13, seen.size)
            // Only a successful request for pageNumber=1 shows that the second page was loaded.
            assertTrue(Backend.server.requests().any { it.path.contains("discover/search") && it.path.contains("pageNumber=1") && it.status == 200 })
        } finally { ids.forEach { seedMedia(it, "is_public" to false) } }
    }
}
