/*
 * Records takes through AudioRecorder on Robolectric's MediaRecorder. The Microphone shadow reads
 * levels from whatever tone file the test has copied to the recorder's output path. The tests
 * check a stopped take's size, digest, duration and level readings, and that record() hands over a
 * file on stop but null after release. They also check that AudioPlayer advances, pauses,
 * completes and rewinds on ShadowMediaPlayer, with the looper clock moved by hand.
 */
package app.audio

import android.media.MediaRecorder
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import testing.toneWav
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/** The microphone: the loudest sample of what the test has put at the output path so far. */
@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    @Implementation
    fun getMaxAmplitude(): Int = File(outputPath).takeIf { it.length() > 44 }?.readBytes()
        ?.let { b -> (44 until b.size - 1 step 2).maxOf { Math.abs((b[it].toInt() and 0xff) or (b[it + 1].toInt() shl 8)) } } ?: 0
}

/** A take recorded through the app's AudioRecorder (on Robolectric's recorder) and played back through AudioPlayer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Microphone::class])
class TakeTest {
    private val recorder = AudioRecorder(ApplicationProvider.getApplicationContext())

    /** Records [ms] of the test's tone, the voice put where the app told the recorder to write, held for [hold] ms. */
    private fun take(ms: Int, hold: Long = 0, whileRecording: () -> Unit = {}): RecordingResult {
        // whileRecording runs once before the tone is written and once after, so callers get a
        // silent reading and then a tone reading.
        recorder.start()
        whileRecording()
        speak(ms)
        Thread.sleep(hold)
        whileRecording()
        return recorder.stop()!!
    }

    private fun speak(ms: Int) {
        // Reads the private recorder field by reflection to find the output path the app chose;
        // renaming that field breaks this helper.
        val mic = AudioRecorder::class.java.getDeclaredField("recorder").apply { isAccessible = true }.get(recorder) as MediaRecorder
        toneWav(ms).copyTo(File(shadowOf(mic).outputPath), overwrite = true)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun recordingKeepsTheTakeWithItsDurationDigestAndLevel() {
        val levels = mutableListOf<Float>()
        val result = take(300, hold = 300) { recorder.updateAmplitude(); levels += recorder.level.value }
        // Rounded to two places, the reading before the tone is the floor 0.05 and the one after
        // it is full scale.
        assertEquals("silence reads the floor, the tone full scale", listOf(0.05f, 1f), levels.map { Math.round(it * 100) / 100f })
        assertEquals(false to 0f, recorder.recording.value to recorder.level.value)
        val bytes = result.file.readBytes()
        // 44 + 2·16·300 = 9644 bytes, the size of the 300 ms tone file that was written.
        assertEquals(44 + 2 * 16 * 300L, result.sizeBytes)
        // The sha256 field must equal the lowercase hex SHA-256 of the file's bytes.
        assertEquals(MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }, result.sha256)
        // Checked as a range because the duration follows the wall clock across the 300 ms hold.
        assertTrue(result.durationMs in 300..2000)
        assertNull("a second stop keeps nothing", recorder.stop())
    }

    @Test
    fun wordTakeIsHandedOverWhenStoppedAndNotWhenDiscarded() = runBlocking {
        // UNDISPATCHED runs record() up to its first suspension right away, so recording has
        // started before speak writes the file.
        val kept = async(start = CoroutineStart.UNDISPATCHED) { recorder.record() }
        speak(400)
        recorder.stop()
        // 44 + 2·16·400 = 12 844 bytes, the full 400 ms tone.
        assertEquals(44 + 2 * 16 * 400L, kept.await()!!.length())
        val discarded = async(start = CoroutineStart.UNDISPATCHED) { recorder.record() }
        speak(400)
        // Releasing instead of stopping makes the pending record() return null.
        recorder.release(recovered = true)
        assertNull(discarded.await())
    }

    @Test
    fun playingTheTakeAdvancesPausesAndCompletes() {
        val result = take(1000)
        // Registers a 1000 ms duration for the file so ShadowMediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(result.file.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val player = AudioPlayer()
        player.load(result.file)
        assertEquals(1000, player.durationFlow.value)
        player.resume()
        idle(400)
        assertTrue(player.playingFlow.value)
        val paused = player.positionFlow.value
        // 400 ms of looper time is expected to leave the position between 300 and 400.
        assertTrue("position $paused", paused in 300..400)
        player.pause()
        idle(300)
        // While paused, 300 ms of clock leaves the position unchanged.
        assertEquals(false to paused, player.playingFlow.value to player.positionFlow.value)
        player.resume()
        idle(700)
        // The remaining 600-odd ms fit within 700 ms of clock, so playback completes, stops and
        // sets the position back to 0.
        assertEquals("completion stops and rewinds", false to 0, player.playingFlow.value to player.positionFlow.value)
        player.resume()
        idle(200)
        // Resuming after completion starts from 0, so 200 ms of clock reaches 100 to 200.
        assertTrue("played again from the start: ${player.positionFlow.value}", player.positionFlow.value in 100..200)
    }
}
