package app.audio

import java.io.File

/** Metadata of an audio recording file. */
data class RecordingResult(
    @JvmField val file: File,
    @JvmField val sizeBytes: Long,
    @JvmField val sha256: String,
    @JvmField val durationMs: Int,
    @JvmField val contentType: String = "audio/mp4",
)
