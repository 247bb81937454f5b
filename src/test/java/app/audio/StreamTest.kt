/*
 * Plays the HLS item cat-001 through ExoPlayerController against the backend built by Graph, with
 * the main looper's clock advanced by hand. Each test calls load() first, then steers the
 * controller by seeking, setting a speed or clip range, or pausing, and reads positionFlow and
 * playingFlow. The checks cover position ranges after known play times, the requests the player
 * made, and the single play_session telemetry event sent after release and flushSession.
 */
package app.audio

import android.os.Looper
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import app.remote.MediaRepository
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Graph
import testing.awaitValue
import java.time.Duration

/** An item streamed over HLS from the stand-in (its manifest, then AAC segments behind the se_play cookie) through ExoPlayerController. */
@RunWith(RobolectricTestRunner::class)
class StreamTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    /**
     * JUnit creates a fresh test instance for each test, so each test gets its own controller.
     */
    private val controller = ExoPlayerController(g.context, g.telemetry)

    /** Signs up and loads cat-001 (22.4 s, three 10 s segments) as the practice screen does. */
    private fun load() {
        g.signUp()
        val playback = runBlocking { MediaRepository(g.api, g.gson).fetchPlayback("cat-001") }
        // The playback cookie goes to the controller together with the manifest URL.
        controller.load(playback.manifestUrl, playback.cookie)
    }

    /** Lets [ms] of the device clock pass, giving the player's loader and playback threads real time to keep up. */
    private fun play(ms: Long) = repeat((ms / 20).toInt()) {
        Thread.sleep(4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun playUntil(what: String, done: () -> Boolean) {
        // Checks done before each 20 ms step, for up to 500 steps (10 s of looper time), and fails
        // with the given description if it never holds.
        repeat(500) { if (done()) return else play(20) }
        throw AssertionError("never $what")
    }

    @Test
    fun streamPlaysWithThePlayCookieAtTheChosenSpeed() {
        load()
        controller.seekTo(2000)
        playUntil("playing") { controller.playingFlow.value }
        play(1000)
        val atNormal = controller.positionFlow.value
        // Playing 1000 ms from 2000 should reach about 3000; the window allows for start-up lag.
        assertTrue("position $atNormal", atNormal in 2800..3300)
        controller.setSpeed(2f)
        play(1000)
        val atDouble = controller.positionFlow.value - atNormal
        // At 2x speed, 1000 ms of clock should advance about 2000 ms of media.
        assertTrue("played $atDouble ms in 1 s", atDouble in 1700..2300)
        val played = g.server.requests().filter { it.path.startsWith("play/cat-001/") }.map { it.path.substringAfterLast('/') to it.status }
        // Only the manifest and first segment are required; containsAll ignores any other
        // requests.
        assertTrue(played.toString(), played.containsAll(listOf("index.m3u8" to 200, "seg0.aac" to 200)))
    }

    @Test
    fun clipPlaysItsWindowReportingStreamPositionsAndASeekLeavesIt() {
        load()
        // The 12 s to 14 s window lies in the second 10 s segment.
        controller.setClipRange(12_000, 14_000)
        playUntil("playing the clip") { controller.playingFlow.value }
        // The start may be up to 60 ms before 12 000 and up to 300 ms after it.
        assertTrue("starts 60 ms early: ${controller.positionFlow.value}", controller.positionFlow.value in 11_940..12_300)
        playUntil("ending the clip") { !controller.playingFlow.value }
        play(400)
        // After the clip ends, the player itself is in STATE_ENDED, not just paused.
        assertEquals(Player.STATE_ENDED, controller.player!!.playbackState)
        assertTrue("ends at the window's end: ${controller.positionFlow.value}", controller.positionFlow.value in 13_800..14_000)
        controller.seekTo(5_000)
        playUntil("playing after the seek") { controller.playingFlow.value }
        play(400)
        // Seeking to 5000, outside the window, and playing 400 ms lands between 5000 and 5700,
        // which shows the clip bound no longer applies.
        assertTrue("plays the full stream: ${controller.positionFlow.value}", controller.positionFlow.value in 5_000..5_700)
    }

    @Test
    fun playSessionIsReportedOnceWithItsPlayedTime() {
        load()
        val title = "Morning market ${System.nanoTime()}"
        // The unique title lets the assertion pick this run's event out of everything the server
        // has recorded.
        controller.session = MediaSessionInfo("cat-001", "audio", title, null, 22_370, "en")
        val started = System.currentTimeMillis()
        controller.seekTo(0)
        playUntil("playing") { controller.playingFlow.value }
        play(1000)
        controller.pause()
        playUntil("pausing") { !controller.playingFlow.value }
        // Wall time from before the seek to after the pause is the upper bound for the reported
        // watched time.
        val wall = System.currentTimeMillis() - started
        controller.release()
        // Release comes first, then flushSession; the event is looked for only after both.
        controller.flushSession()
        val sessions = runBlocking {
            awaitValue {
                // Flushes on each poll so queued telemetry reaches the server before its requests
                // are read.
                g.telemetry.flush()
                g.server.requests().filter { it.path.startsWith("analytics/v2/api/telemetry/events") && it.status < 300 }
                    .flatMap { JsonParser.parseString(it.body).asJsonObject.getAsJsonArray("events").map { e -> e.asJsonObject } }
                    .filter { it["type"].asString == "play_session" && it["payload"].asJsonObject["title"].asString == title }
                    .takeIf { it.isNotEmpty() }
            }
        }
        val payload = sessions.single()["payload"].asJsonObject
        // watched_ms must be positive and no more than the wall time measured around the play.
        assertTrue("watched ${payload["watched_ms"]} of $wall ms", payload["watched_ms"].asInt in 1..wall)
        // duration_ms is expected to match the 22 370 ms given in the session info set above.
        assertEquals(22_370, payload["duration_ms"].asInt)
    }
}
