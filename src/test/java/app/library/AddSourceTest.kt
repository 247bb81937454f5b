/*
 * Drives the add-source sheet: a pasted link is either held behind a sign-in notice or previewed,
 * then a quality and a transcription language are chosen and the link is submitted; a picked file
 * with a thumbnail goes through the upload calls. Request checks look only past mark, which is
 * taken before each test, so traffic from earlier tests is not counted. PickedFiles stands in for
 * the content provider behind the system file picker, and pick answers the app's GET_CONTENT
 * request with a Uri that this provider serves.
 */
package app.library

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalvario.syrovio.MainActivity
import app.remote.remoteRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.App
import testing.Backend
import testing.toneWav

/** The add-source sheet: a link (platform gate, preview, quality, submit) and a file upload with a thumbnail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AddSourceTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    /**
     * A getter, so Backend.server is read on every use.
     */
    private val server get() = Backend.server

    private var mark = 0
    /**
     * Records the size of the log before each test; logged and the waits skip that many entries.
     */
    @Before fun mark() { mark = Backend.server.requests().size }
    /**
     * True when any request after mark has this method, a path containing pathPart and exactly
     * this status.
     */
    private fun logged(method: String, pathPart: String, status: Int) = server.requests().drop(mark).any { it.method == method && it.path.contains(pathPart) && it.status == status }
    private fun waitFor(what: String, cond: () -> Boolean) {
        // Up to 300 polls at 50 ms, about 15 s; on failure the message holds the last 12 requests
        // and the screen.
        repeat(300) { if (cond()) return; Thread.sleep(50); app.has("") }
        throw AssertionError("$what; requests: ${server.requests().takeLast(12)}; screen:\n${app.screen()}")
    }
    /**
     * Waits for the text, then clicks its last match, for labels that appear twice, such as "Add
     * source" on the library and inside the sheet.
     */
    private fun tapLast(text: String) { app.see(text); compose.onAllNodesWithText(text, useUnmergedTree = true).onLast().performClick(); app.has("") }
    /**
     * The first text field is the link field; clearing it first lets a second call replace the
     * previous link instead of appending to it.
     */
    private fun url(value: String) = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().run { performTextClearance(); performTextInput(value); app.has("") }

    /** Taps the language field: the clickable box, still without a language shown, right above [label]. */
    private fun pickerAbove(label: String) {
        // The top edge of the label's first match is the line the field must sit above.
        val top = compose.onAllNodesWithText(label, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.top
        // Accepts nodes with no Text property, because getOrElse then gives an empty list and all
        // on an empty list is true, as well as nodes whose texts are all blank.
        val noText = SemanticsMatcher("blank text") { it.config.getOrElse(SemanticsProperties.Text) { listOf() }.all { t -> t.isBlank() } }
        val boxes = compose.onAllNodes(hasClickAction() and noText).fetchSemanticsNodes()
        // Keeps the boxes whose bottom is at or above the label's top, with 1 px of slack, and
        // takes the lowest; with the label top at 800 and box bottoms at 400 and 790, the box
        // ending at 790 wins.
        val box = boxes.filter { it.boundsInRoot.bottom <= top + 1 }.maxByOrNull { it.boundsInRoot.bottom } ?: throw AssertionError("no field above '$label'")
        // The index into the fetched list matches a fresh query with the same matcher only while
        // the tree is unchanged between the two.
        compose.onAllNodes(hasClickAction() and noText)[boxes.indexOf(box)].performClick(); app.has("")
    }

    /** Files a picker would hand over: served by content:// Uris with their name, size and type. */
    class PickedFiles : ContentProvider() {
        /**
         * A map shared by all instances from name to file and MIME type, keyed by the Uri's last
         * path segment; pick fills it before handing out the Uri.
         */
        companion object { val files = mutableMapOf<String, Pair<File, String>>() }
        override fun onCreate() = true
        override fun getType(uri: Uri) = files[uri.lastPathSegment]?.second
        /**
         * Returns a one-row cursor with the display name and byte size; a name not in the map
         * gives null, and the projection and selection are ignored.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = files[uri.lastPathSegment]?.let { (f, _) ->
            MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, f.length())) }
        }
        /**
         * Writes do nothing, so the provider only serves reads.
         */
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Answers the picker the app just opened with [name] ([type]), as the system picker returns a choice. */
    private fun pick(scenario: ActivityScenario<MainActivity>, name: String, file: File, type: String) {
        PickedFiles.files[name] = file to type
        // The authority must match the one registered with setupContentProvider in the upload
        // test.
        val uri = Uri.parse("content://app.library.test.files/$name")
        // The provider answers name, size and type; the bytes come as the resolver's stream of the file.
        shadowOf(app.graph.context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The app must already have started an activity for result with ACTION_GET_CONTENT, or the
        // test fails here.
        scenario.onActivity { a ->
            val started = shadowOf(a).nextStartedActivityForResult ?: throw AssertionError("no picker was opened")
            assertTrue(started.intent.action == Intent.ACTION_GET_CONTENT)
            // Delivers RESULT_OK with the Uri as data, the way a picker returns a choice.
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        app.has("")
    }

    @Test fun aLinkIsGatedOrPreviewedThenAddedWithItsQuality() {
        app.signedIn()
        // Records a subscription purchase with a token that is unique for each run before the app
        // starts.
        runBlocking { app.graph.billing.remoteRequest("test-gold-${System.nanoTime()}", "com.dalvario.syrovio", GoogleProductType.SUBSCRIPTION) }
        app.launch()
        app.tap("Library").tap("Add source").see("Add a source")
        url("https://www.youtube.com/watch?v=abc123")
        // The first link is held behind a sign-in notice instead of being previewed.
        app.see("Sign in to YouTube needed")
        tapLast("Add source")
        // Pressing Add source on the held link must send no POST to sources; the log after mark is
        // the failure message.
        assertFalse(server.requests().drop(mark).toString(), server.requests().drop(mark).any { it.method == "POST" && it.path.endsWith("media/v2/api/sources") })
        url("https://vimeo.com/12345/city-walks")
        // The second link is previewed, so the test waits for the preview call to succeed.
        waitFor("preview") { logged("POST", "sources/preview", 200) }
        app.see("City walks").see("Video 720p").tap("Video 720p")
        // The transcription-language field sits just above the "Transcribe automatically" label.
        pickerAbove("Transcribe automatically"); app.tap("English")
        tapLast("Add source")
        waitFor("source added") { server.requests().drop(mark).any { it.method == "POST" && it.path.endsWith("media/v2/api/sources") && it.status == 200 } }
        // The submitted body must carry the chosen 720 quality.
        assertTrue(server.requests().drop(mark).last { it.path.endsWith("media/v2/api/sources") }.body.contains("720"))
        app.tap("ALL").see("City walks")
    }

    @Test fun aFileAndItsThumbnailGoUpThroughPresignPutChecksumAndComplete() {
        // Registers PickedFiles under the authority used in pick's Uris; this must happen before
        // the first pick.
        Robolectric.setupContentProvider(PickedFiles::class.java, "app.library.test.files")
        app.signedIn()
        val scenario = app.launch()
        app.tap("Library").tap("Add source").tap("Upload file")
        app.see("Storage used").see("/ 1 GB")
        // A generated WAV file is handed over as audio.
        app.tap("Choose a file"); pick(scenario, "harbour-sounds.wav", toneWav(1500), "audio/wav")
        app.see("harbour-sounds.wav")
        app.tap("Add a thumbnail")
        pick(scenario, "cover.png", File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }, "image/png")
        app.type("Title", "Harbour sounds")
        // "Upload" appears more than once, so the last match is clicked.
        compose.onAllNodesWithText("Upload", useUnmergedTree = true).onLast().performClick()
        waitFor("upload completed") { logged("POST", "/complete", 200) }
        // Each pair is a path fragment and a method, and each must be logged after mark with a
        // status below 300: the upload and thumbnail-url POSTs, then the PUTs of the thumbnail and
        // the source file.
        listOf("sources/upload" to "POST", "thumbnail-url" to "POST", "upload/thumb-" to "PUT", "upload/src-" to "PUT")
            .forEach { (p, m) -> assertTrue("$m $p", server.requests().drop(mark).any { it.method == m && it.path.contains(p) && it.status < 300 }) }
        app.tap("ALL").see("Harbour sounds")
    }
}
