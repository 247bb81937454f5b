/*
 * Runs device-side scoring end to end. Before each test the user signs up and the model is
 * installed. Then a test scores a segment's take or a single word locally, reports a device score
 * to the server, or checks that trimming memory unloads the model. Graph supplies the server, API
 * and sign-up, and Device builds the scoring objects on top of it.
 */
package com.dalvario.syrovio.scoring.local

import android.app.Application
import android.content.ComponentCallbacks2
import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.data.model.ScoringEngine
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.DevicePhonemeScoreDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Device
import testing.Graph
import testing.speechWav

/** Scoring a take on the device (ONNX model + native core), reporting it, and the model's life in memory. */
@RunWith(RobolectricTestRunner::class)
class DeviceScoringTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val d = Device(g)

    @Before
    fun install() = runBlocking {
        g.signUp()
        assertEquals(ErrorState.INSTALLED, d.models.ensureInstalled(allowDownload = true))
    }

    private fun scoreFirstSegment() = runBlocking {
        val segment = d.segmentOf("cat-001")
        // The speech WAV lasts exactly the segment's span, which the score later reports as
        // duration_ms. The cast fails if local scoring returns anything but a LocalScoreResult.
        segment to (d.state.tryLocalScore(speechWav(segment.endMs - segment.startMs), "cat-001", segment.id) as LocalScoreResult).result
    }

    @Test
    fun aSentenceTakeIsScoredOnTheDevice() {
        val (segment, scored) = scoreFirstSegment()
        val score = scored.score
        assertEquals(ScoringEngine.DEVICE, score.engine)
        // The score must hold one word per space-separated word of the segment text.
        assertEquals(segment.text.split(" ").size, score.words.size)
        assertTrue(score.words.all { it.phonemes.isNotEmpty() })
        assertTrue(score.overallScore in 1..100)
        assertEquals(segment.endMs - segment.startMs, scored.json.get("duration_ms").asInt)
    }

    @Test
    fun aWordTakeIsScoredOnTheDevice() = runBlocking {
        // The word is scored against the given phoneme list, and each resulting segment keeps one
        // of those phonemes, in the same order.
        val word = d.state.scoreWordLocally(speechWav(900), "plan", listOf("p", "l", "æ", "n"), "/plæn/") as ScoreHolder
        assertEquals(listOf("p", "l", "æ", "n"), word.score.segments.map { (it as DevicePhonemeScoreDto).phoneme })
        assertTrue(word.score.score in 0.0..100.0)
    }

    @Test
    fun theDeviceScoreIsReportedToTheServer() = runBlocking {
        val (segment, scored) = scoreFirstSegment()
        // The report is invoked directly with the JSON from local scoring. The server must then
        // log a 200 on the segment's device-score path, and the segment listing must show that
        // overall score as its best.
        RecordDeviceScoreCoroutine(d.reports, segment.id, scored.json)()
        assertTrue(g.server.requests().any { it.path.endsWith("${segment.id}/device-score") && it.status == 200 })
        val listed = g.api.getSegments(Endpoints.Media.segments("cat-001")).content.first { it.id == segment.id }
        assertEquals(scored.score.overallScore, listed.bestScore)
    }

    @Test
    fun memoryTrimUnloadsTheModelUntilTheNextScore() = runBlocking {
        assertTrue(d.scorer.ensureModelLoaded())
        // Sending TRIM_MEMORY_BACKGROUND to the application drops the loaded model. Scoring then
        // throws ModelNotInstalledException until ensureModelLoaded loads it again, and that call
        // still succeeds afterwards.
        ApplicationProvider.getApplicationContext<Application>().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        assertNull(d.scorer.loadedModel)
        assertTrue(runCatching { d.scorer.scoreSegment(speechWav(1000), "cat-001", "x") }.exceptionOrNull() is ModelNotInstalledException)
        assertTrue(d.scorer.ensureModelLoaded())
        assertNotNull(d.scorer.loadedModel)
    }
}
