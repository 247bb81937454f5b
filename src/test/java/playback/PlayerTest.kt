/*
 * Posts a device score for the second segment of a catalogue item, builds the practice player on
 * the test's own coroutine scope, waits for its loading, then checks both the segment list and the
 * starting index.
 */
package playback

import androidx.test.core.app.ApplicationProvider
import app.audio.ExoPlayerController
import app.remote.ListRepository
import app.remote.MediaRepository
import com.google.gson.JsonObject
import com.dalvario.syrovio.data.remote.Endpoints
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.MediaController
import testing.Graph

/** The practice player's segments and scores load together (SegmentLoader); it resumes after the last scored segment. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Test fun segmentsLoadWithScoresAndTheActiveIndexFollowsTheLastScoredOne() = runBlocking {
        val g = Graph(ApplicationProvider.getApplicationContext()).apply { signUp() }
        val media = MediaRepository(g.api, g.gson)
        val segments = media.fetchListByKey("cat-001")
        // Scoring index 1 means the expected active index is 2.
        g.api.recordDeviceScore(Endpoints.Scoring.deviceScore(segments[1].id), JsonObject().apply { addProperty("overall", 80) })
        val player = MediaController(media.fetchMediaItem("cat-001"), ExoPlayerController(g.context, g.telemetry), media, ListRepository(g.api, g.bareClient, g.gson), this)
        // The controller was handed this runBlocking scope, so its launches are children of this
        // Job; joining them lets loading finish before the state is read.
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertEquals(segments.map { it.id } to 2, player.segments().map { it.id } to player.uiState.value.activeSegmentIndex)
    }
}
