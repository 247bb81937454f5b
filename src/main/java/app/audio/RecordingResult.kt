package app.audio

import java.io.File

/** Metadata of an audio recording file. */
internal data class RecordingResult(
    val file: File,
    val sizeBytes: Long,
    val sha256: String,
    val durationMs: Int,
    val contentType: String = "audio/mp4",
)
