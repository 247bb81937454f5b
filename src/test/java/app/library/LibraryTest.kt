/*
 * Covers the library's tabs (favourites, ALL and PROCESSING), pull-to-refresh and loading the next
 * page, progress pushed over the socket, and the overflow-menu actions: reset, skip, retry,
 * transcribe, unfavourite and delete. Setup goes straight through the app's API client and the
 * backend's seeding, then each test checks what is on screen and what follows mark in the request
 * log. menuOf finds a row's unlabelled icon button by its position next to the title. The tall
 * 3200 dp screen is set in the Config annotation.
 */
package app.library

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.CreateSourceRequest
import app.remote.remoteRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.App
import testing.Backend
import testing.seedMedia

/** The library: its tabs with refresh and load more, live progress, the transcription actions and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3200dp")
class LibraryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val server get() = Backend.server
    /**
     * A getter, so it always reads the current graph's API client.
     */
    private val api get() = app.graph.api

    /**
     * Records a subscription purchase with a token that is unique for each run.
     */
    private fun gold() = runBlocking { app.graph.billing.remoteRequest("test-gold-${System.nanoTime()}", "com.dalvario.syrovio", GoogleProductType.SUBSCRIPTION) }
    /**
     * Creates a source from the link through the API and returns its media id.
     */
    private fun source(url: String) = runBlocking { api.createSource(CreateSourceRequest(url)) }.mediaId
    /**
     * Marks a catalogue item as a favourite by calling its full favourites URL.
     */
    private fun favourite(id: String) = runBlocking { api.addFavorite(server.baseUrl() + "discovery/v2/api/me/favorites/$id") }
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) { if (cond()) return; Thread.sleep(50); app.has("") }
        throw AssertionError("$what; screen:\n${app.screen()}")
    }
    private fun ready(n: Int) {
        // Polls the "ready" list, first page with size 100, until at least n items have status
        // READY; up to 300 tries at 50 ms.
        repeat(300) { if (runBlocking { api.getMedia("ready", 0, 100) }.content.count { it.status.toString() == "READY" } >= n) return; Thread.sleep(50) }
        throw AssertionError("$n never ready")
    }
    private var mark = 0
    @Before fun mark() { mark = Backend.server.requests().size }
    private fun logged(method: String, pathPart: String, status: Int) = server.requests().drop(mark).any { it.method == method && it.path.contains(pathPart) && it.status == status }

    /**
     * Overwrites the backend record's status; a pipeline object with phase and failed_step is sent
     * only when failedStep is given, otherwise pipeline is null.
     */
    private fun seed(id: String, status: String, failedStep: String? = null) =
        seedMedia(id, "status" to status, "pipeline" to failedStep?.let { JsonObject().apply { addProperty("phase", status); addProperty("failed_step", it) } })

    /** Opens the overflow menu of the row showing [title] (its icon button sits on the title's line). */
    private fun menuOf(title: String) {
        app.see(title)
        // Bounds of the title's first match, against which the icon's position is judged.
        val row = compose.onAllNodesWithText(title, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot
        // Unlike the matcher in AddSourceTest, this one rejects any node that has a Text property,
        // even a blank one.
        val noText = SemanticsMatcher("no text") { !it.config.contains(SemanticsProperties.Text) }
        val icons = compose.onAllNodes(hasClickAction() and noText).fetchSemanticsNodes()
        // Candidates start right of the title's right edge (1 px slack) and overlap its line
        // within 60 px; the nearest centre wins, so with the title centred at y 500, icons at 505
        // and 560 give 505.
        val icon = icons.filter { it.boundsInRoot.left > row.right - 1 && it.boundsInRoot.top < row.bottom + 60 && it.boundsInRoot.bottom > row.top - 60 }
            .minByOrNull { Math.abs(it.boundsInRoot.center.y - row.center.y) } ?: throw AssertionError("no menu beside '$title'")
        // The index is valid only if the tree has not changed since the fetch above.
        compose.onAllNodes(hasClickAction() and noText).get(icons.indexOf(icon)).performClick()
        app.has("")
    }
    private fun tapLast(text: String) { app.see(text); compose.onAllNodesWithText(text, useUnmergedTree = true).onLast().performClick(); app.has("") }

    @Test fun tabsShowFavouritesReadyAndProcessingRefreshAndLoadTheNextPage() {
        app.signedIn(); gold()
        // 21 sources, enough that the ALL list needs a second page, which the check on
        // pageNumber=1 confirms later.
        repeat(21) { source("https://example.com/talk-$it") }
        favourite("cat-001")
        ready(21)
        app.launch()
        app.tap("Library").see("Morning Routines of Busy People")
        // This favourite is added after launch, so it shows only once pull-to-refresh on the last
        // scrollable node reloads the tab.
        favourite("cat-002")
        compose.onAllNodes(hasScrollAction()).onLast().performTouchInput { swipeDown() }
        app.see("How Bridges Stand Up")
        app.tap("ALL")
        // Scrolling down the list brings the spinner row in, which loads the next page.
        val seen = mutableSetOf<String>()
        // The list is the scrollable node holding "Talk" rows.
        val list = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Talk ", substring = true)))
        // Each poll adds the visible titles to a set, which drops rows seen twice, then swipes up;
        // the wait ends once 21 distinct titles have been seen.
        waitFor("21 talks, saw $seen") {
            compose.onAllNodes(hasText("Talk ", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
                .forEach { seen += it.config[SemanticsProperties.Text].joinToString() }
            list.performTouchInput { swipeUp() }
            seen.size == 21
        }
        // Pages are counted from zero, so pageNumber=1 is the second page.
        assertTrue(server.requests().drop(mark).toString(), logged("GET", "pageNumber=1", 200))
        app.tap("PROCESSING").see("Nothing in progress")
    }

    @Test fun socketProgressMovesAProcessingItemToReady() {
        app.signedIn()
        val id = source("https://example.com/city-walks")
        seed(id, "downloading")
        app.launch()
        app.tap("Library").tap("PROCESSING").see("City walks").see("Downloading")
        // The socket event for this user's item, at 50 percent of the transcribe stage, gives the
        // "Transcribing · 50%" label.
        server.pushEvent(app.email, "transcription.progress", """{"media_id":"$id","stage":"transcribe","percent":50}""")
        app.see("Transcribing · 50%")
        // The record is set to ready before the completed event is pushed, so any reload that
        // follows the event finds the item ready.
        seed(id, "ready")
        server.pushEvent(app.email, "transcription.completed", """{"media_id":"$id","segment_count":1}""")
        app.see("Nothing in progress")
        app.tap("ALL").see("City walks")
    }

    @Test fun processingShowsTheErrorWhenNeitherItsListLoads() {
        app.signedIn()
        // Every request to the media path gets 503, so both lists fail; finally restores normal
        // answers for later tests.
        server.setRefusing("media/v2/api/media", 503)
        try {
            app.launch()
            app.tap("Library").tap("PROCESSING").see("refused by the test")
        } finally { server.setRefusing(null, 0) }
    }

    @Test fun resetAsksFirstThenSendsTheItemBackToProcessing() {
        app.signedIn()
        source("https://example.com/city-walks"); ready(1)
        app.launch()
        app.tap("Library").tap("PROCESSING").see("Nothing in progress").tap("ALL")
        menuOf("City walks"); app.tap("Reset transcription")
        app.see("It will be transcribed again")
        // Nothing is sent while the confirmation is open.
        assertFalse(logged("POST", "transcription/reset", 204))
        app.tap("OK")
        waitFor("reset sent") { logged("POST", "transcription/reset", 204) }
        // After the reset, the item returns under PROCESSING without a transcript.
        app.tap("PROCESSING").see("City walks").see("No transcript")
    }

    @Test fun skipStopsATranscriptionAndRetryRestartsAFailedOne() {
        app.signedIn()
        val walking = source("https://example.com/city-walks")
        val failedTranscript = source("https://example.com/night-trains")
        val failedDownload = source("https://example.com/old-harbours")
        // The seeds come after ready(3), so they overwrite the finished states.
        ready(3)
        // One item is mid-transcription and two failed, at the transcribe and the download step.
        seed(walking, "transcribing"); seed(failedTranscript, "failed", "transcribe"); seed(failedDownload, "failed", "download")
        app.launch()
        app.tap("Library").tap("PROCESSING")
        server.pushEvent(app.email, "transcription.progress", """{"media_id":"$walking","stage":"transcribe","percent":30}""")
        app.see("Transcribing · 30%")
        menuOf("City walks"); app.tap("Skip transcription").see("Skip transcription for this item?").tap("OK")
        waitFor("skip sent") { logged("POST", "media/$walking/transcription/skip", 204) }
        menuOf("Night trains"); app.tap("Retry")
        // A failure at the transcribe step is retried through transcription/retry.
        waitFor("retry sent") { logged("POST", "media/$failedTranscript/transcription/retry", 204) }
        menuOf("Old harbours"); app.tap("Retry")
        // A failure at the download step is retried through retry-download instead.
        waitFor("retry-download sent") { logged("POST", "media/$failedDownload/retry-download", 204) }
        app.tap("ALL").see("Night trains").see("Old harbours")
    }

    /** A link added with transcription off waits under PROCESSING with Transcribe; transcribing brings its segments. */
    @Test fun transcribeSendsAnItemWithoutTranscriptInTheChosenLanguage() {
        app.signedIn()
        // Created with transcription skipped; the test then polls up to 300 times at 50 ms until
        // the processing list holds a NO_TRANSCRIPT item.
        val id = runBlocking { api.createSource(CreateSourceRequest("https://example.com/city-walks", skipTranscription = true)) }.mediaId
        (1..300).firstOrNull { Thread.sleep(50); runBlocking { api.getMedia("processing") }.content.any { it.status.toString() == "NO_TRANSCRIPT" } }
        app.launch()
        app.tap("Library").tap("PROCESSING").see("No transcript")
        menuOf("City walks"); app.tap("Transcribe")
        // After choosing FR-CA, the last "Transcribe" is clicked, because the menu entry and the
        // dialog's button share that label.
        app.tap("FR-CA"); tapLast("Transcribe")
        waitFor("transcribe sent") { logged("POST", "media/$id/transcribe", 204) }
        // The body must name fr-CA, compared without regard to case.
        server.requests().drop(mark).last { it.path.endsWith("/transcribe") }.body.let { assertTrue(it, it.contains("\"fr-CA\"", ignoreCase = true)) }
        ready(1)
        // Once ready, the item must have segments.
        assertTrue(runBlocking { api.getSegments(Endpoints.Media.segments(id)) }.content.isNotEmpty())
        app.tap("ALL").see("City walks")
    }

    @Test fun removingAFavouriteFromTheLibraryDropsItThere() {
        app.signedIn(); favourite("cat-001")
        app.launch()
        app.tap("Library"); menuOf("Morning Routines of Busy People"); app.tap("Remove from favourites")
        // Both the DELETE call and the title leaving the screen are required.
        waitFor("favourite removed") { logged("DELETE", "me/favorites/cat-001", 204) && !app.has("Morning Routines") }
    }

    @Test fun deleteAsksThenRemovesTheItemForGood() {
        app.signedIn()
        source("https://example.com/city-walks"); ready(1)
        app.launch()
        app.tap("Library").tap("ALL")
        menuOf("City walks"); app.tap("Delete")
        app.see("Delete this item?"); tapLast("Delete")
        // The path prefix matches the delete of any created item, whose ids the check expects to
        // start with med_.
        waitFor("delete sent") { logged("DELETE", "media/v2/api/media/med_", 204) }
        assertFalse(app.has("City walks"))
        // The library must be empty afterwards, going by the API.
        assertTrue(runBlocking { api.getMedia(null, 0, 100) }.content.isEmpty())
    }
}
