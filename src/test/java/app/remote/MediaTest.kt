/*
 * Drives the library's media jobs against the test server: uploads with progress and a thumbnail,
 * imports by URL, filtering by status, transcription actions, deletion and segment reads. Every
 * test signs up a new account, so usage figures and library pages start empty. Processing runs in
 * the background on the server. awaitStatus therefore polls fetchMediaItem until the item reaches
 * the wanted status before any assertion that depends on it.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import app.library.UploadState
import com.dalvario.syrovio.data.model.CreateReportRequest
import com.dalvario.syrovio.data.model.MediaRequestStatus
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.MediaRequestCreate
import com.dalvario.syrovio.data.remote.dto.SourcesSubmitResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph
import testing.awaitValue
import testing.toneWav

/** The library's media jobs through MediaRepository, MediaUploadRepository, their call classes and ListFetcher. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val media = MediaRepository(g.api, g.gson)
    private val uploads = MediaUploadRepository(g.api, g.bareClient, g.gson)

    /**
     * Wraps uploadMedia with a fixed file name, fixed MIME types and a title padded with spaces;
     * the tests expect the stored title to be trimmed to "My talk".
     */
    private suspend fun upload(file: File, thumbnail: File? = null, autoTranscribe: Boolean = false, onProgress: (UploadState) -> Unit = {}) =
        uploads.uploadMedia(file, "my-talk.wav", "audio/wav", " My talk ", "en", thumbnail, "image/png", autoTranscribe, onProgress)

    /**
     * Returns the item once its status matches. takeIf gives null for any other status, and
     * awaitValue keeps retrying while it gets null.
     */
    private suspend fun awaitStatus(mediaId: String, status: MediaStatus) =
        awaitValue { media.fetchMediaItem(mediaId).takeIf { it.status == status } }

    @Test
    fun uploadSendsTheFileAndThumbnailThenCompletes() = runBlocking {
        g.signUp()
        val thumbnail = File.createTempFile("thumb", ".png").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        val steps = mutableListOf<UploadState>()
        val done = upload(toneWav(2000), thumbnail, autoTranscribe = true) { steps += it }
        // Every UploadState value must be reported exactly once, in declaration order, for an
        // upload that has a thumbnail and auto-transcription.
        assertEquals(UploadState.values().toList(), steps)
        assertEquals("My talk", done.title)
        // The thumbnail is fetched by its URL with the bare client and must come back byte for
        // byte as it was written.
        val thumb = Request.Builder().url(g.server.baseUrl() + "thumbs/${done.mediaId}.png").build()
        assertArrayEquals(thumbnail.readBytes(), g.bareClient.newCall(thumb).execute().use { it.body!!.bytes() })
        assertEquals("My talk", awaitStatus(done.mediaId, MediaStatus.READY).title)
    }

    @Test
    fun usageCountsTheUploadedBytes() = runBlocking {
        g.signUp()
        val file = toneWav(1000)
        upload(file)
        val usage = media.getAccountUsage()
        // Usage counts the uploaded bytes as the exact file length. The cloud score cap of 5 is
        // still unused because nothing has been scored.
        assertEquals(file.length(), usage.uploads!!.totalBytes!!.used)
        assertEquals(5L to 0L, usage.cloud!!.scoresToday!!.let { it.cap to it.used })
    }

    @Test
    fun addedSourceIsDownloadedAndTranscribed() = runBlocking {
        g.signUp()
        // The second argument asks for transcription, so the item goes all the way to READY with a
        // single transcript segment.
        val added = media.importFromUrl("https://soundcloud.com/lena/morning-coffee-chat", true, "en") as SourcesSubmitResponse
        val ready = awaitStatus(added.mediaId, MediaStatus.READY)
        assertEquals("Morning coffee chat" to "en", ready.title to ready.language)
        assertEquals("Morning coffee chat lena", media.segments(added.mediaId).content.single().text)
    }

    @Test
    fun libraryPagesFilterByStatus() = runBlocking {
        g.signUp()
        // The item is imported without transcription and with an empty language. It must stay
        // listed under processing both while downloading and after it reaches NO_TRANSCRIPT, and
        // never appear under ready.
        val added = media.importFromUrl("https://vimeo.com/evening-walk", false, "") as SourcesSubmitResponse
        assertEquals(listOf(added.mediaId), media.fetchPage("processing").content.map { it.id })
        awaitStatus(added.mediaId, MediaStatus.NO_TRANSCRIPT) // waits under processing, to be transcribed
        assertEquals(listOf(added.mediaId), media.fetchPage("processing").content.map { it.id })
        assertTrue(media.fetchPage("ready", 0, 5).content.isEmpty())
        // After RetryDownloadCall, the test expects the item to reach READY with one segment
        // holding the title text.
        RetryDownloadCall(media, added.mediaId)()
        awaitStatus(added.mediaId, MediaStatus.READY)
        assertEquals("Evening walk", media.segments(added.mediaId).content.single().text)
    }

    @Test
    fun transcriptionActionsAndDeleteChangeTheUpload() = runBlocking {
        g.signUp()
        val id = upload(toneWav(1500)).mediaId
        // Each call object sends its request when invoked; transcribing yields one segment that
        // carries the upload's title text.
        TranscribeMediaLambda(media, id, "en")()
        awaitStatus(id, MediaStatus.READY)
        assertEquals("My talk", media.segments(id).content.single().text)
        // Reset removes every segment and returns the status to NO_TRANSCRIPT.
        TranscriptionResetLambda(media, id)()
        assertEquals(MediaStatus.NO_TRANSCRIPT to 0, media.fetchMediaItem(id).status to media.segments(id).content.size)
        TranscribeMediaLambda(media, id, "en")()
        // Skipping straight after starting a transcription leaves the item at NO_TRANSCRIPT.
        SkipTranscriptionLambda(media, id)()
        assertEquals(MediaStatus.NO_TRANSCRIPT, media.fetchMediaItem(id).status)
        MediaDeleteCall(media, id)()
        // Once deleted, the item is gone: fetching it throws NetworkException.Http with status
        // 404.
        assertEquals(404, (runCatching { media.fetchMediaItem(id) }.exceptionOrNull() as NetworkException.Http).statusCode)
    }

    @Test
    fun segmentsTheirWordsAndPreview() = runBlocking {
        g.signUp()
        val segments = media.fetchListByKey("cat-001")
        // The seeded item cat-001 has four segments, indexed 0 to 3.
        assertEquals(listOf(0, 1, 2, 3), segments.map { it.idx })
        // Called with 2 and 1, this returns a single segment's words. Their id must match the
        // third segment, and their texts joined with spaces must equal its text.
        val words = media.fetchListPage("cat-001", 2, 1).single()
        assertEquals(segments[2].id to segments[2].text, words.id to words.wordsJson.joinToString(" ") { it.text })
        // The preview carries three of the four segments, while total still reports all four.
        assertEquals(3 to 4, media.segmentsPreview("cat-001").let { it.segments.size to it.total })
    }

}
