/*
 * Records microphone audio to an AAC file in the app cache and publishes a recording flag and a
 * normalised level as flows. start builds and starts a MediaRecorder; stop finalises the take and
 * returns the file with its size, SHA-256 hex digest and duration. release tears the recorder down
 * and deletes the file when asked to. record suspends until the flag turns false, whether that
 * comes from stop or from release. updateAmplitude only samples the live recorder, so the caller
 * must poll it.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import java.io.File
import java.io.IOException
import java.security.MessageDigest

class AudioRecorder(private val context: Context) {

    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTimeNanos: Long = 0
    private val recordingState = MutableStateFlow(false)
    val recording: StateFlow<Boolean> = recordingState
    val amplitudeState = MutableStateFlow(0f)
    val level: StateFlow<Float> = amplitudeState

    init {
        @Suppress("UNUSED_VARIABLE")
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun updateAmplitude() {
        val amp = try { recorder?.maxAmplitude ?: 0 } catch (e: Throwable) { 0 }
        // Maps the raw peak onto 0.05..1: a peak of 4000 gives 0.5, a peak of 0 is lifted to the
        // 0.05 floor, and any peak from 8000 up gives 1.
        val norm = (amp / 8000f).coerceIn(0.05f, 1f)
        amplitudeState.value = norm
    }

    @Throws(IOException::class)
    fun start() {
        // Releases any earlier recorder and deletes its unfinished file, so only one recorder
        // exists at a time.
        release(recovered = true)
        // The nanoTime suffix gives each take its own file name.
        val file = File(context.cacheDir, "recording-${System.nanoTime()}.m4a")
        outputFile = file

        val mr = if (Build.VERSION.SDK_INT >= 31) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        mr.setAudioSource(MediaRecorder.AudioSource.MIC)
        mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mr.setAudioSamplingRate(48_000)
        mr.setAudioChannels(1)
        mr.setAudioEncodingBitRate(64_000)
        mr.setOutputFile(file.absolutePath)
        // A failed prepare or start releases the half-built recorder and rethrows. The recorder
        // field stays null and the flag stays false, as the release above left them.
        try {
            mr.prepare()
            if (Build.VERSION.SDK_INT >= 28) mr.activeMicrophones
            mr.start()
        } catch (e: Throwable) {
            mr.release()
            throw e
        }
        recorder = mr
        startTimeNanos = System.nanoTime()
        recordingState.value = true
    }

    /** Starts a recording; false when the recorder could not start. [languageTag] is not used here. */
    fun start(languageTag: String): Boolean = runCatching { start() }.isSuccess

    /** Records until [stop] or [release]; returns the kept take's file, or null when none was kept. */
    suspend fun record(): File? {
        start()
        // Suspends until the flag becomes false, which only release sets, whether it is reached
        // through stop or called directly.
        recording.first { !it }
        return outputFile?.takeIf { it.exists() && it.length() > 0L }
    }

    fun stop(): RecordingResult? {
        // With no active take there is nothing to finalise, so a repeated stop returns null.
        if (!recording.value) return null
        val file = outputFile
        // Measured before stopping; for example a span of 2_500_000_000 ns gives 2500 ms.
        val durationMs = ((System.nanoTime() - startTimeNanos) / 1_000_000).toInt()
        try {
            recorder?.stop()
        } catch (e: Exception) {
            // stop failed; the recording is discarded
            release(recovered = true)
            return null
        }
        // Passes false so the finished file is kept for the result.
        release(recovered = false)
        if (file == null || !file.exists() || file.length() == 0L) return null
        val size = file.length()
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { s ->
            val buf = ByteArray(8192)
            var n: Int
            // Streams the file in 8192-byte chunks rather than loading it whole; read returns -1
            // at end of stream.
            while (s.read(buf).also { n = it } >= 0) digest.update(buf, 0, n)
        }
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters.
        val sha = digest.digest().joinToString("") { "%02x".format(it) }
        return RecordingResult(file, size, sha, durationMs)
    }

    fun release(recovered: Boolean) {
        // Errors from release are swallowed so the state below is always reset.
        try { recorder?.release() } catch (t: Throwable) { /* ignored */ }
        recorder = null
        recordingState.value = false
        amplitudeState.value = 0f
        // Only a recovered release deletes the file.
        if (recovered) {
            outputFile?.delete()
            outputFile = null
        }
    }
}
