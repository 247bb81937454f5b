/*
 * Represents a media item's processing state, read from lowercase wire strings either by Gson
 * through the annotations or by fromWire, and derives a display label plus playable and processing
 * flags from it. The two flags never overlap, and FAILED and TAKEN_DOWN set neither.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Processing state of a media item (wire values lowercase).
 */
enum class MediaStatus {
    @SerializedName("waiting") WAITING,
    @SerializedName("uploading") UPLOADING,
    @SerializedName("downloading") DOWNLOADING,
    @SerializedName("extracting") EXTRACTING,
    /**
     * NO_TRANSCRIPT is not a processing state: isPlayable counts it, so an item without a
     * transcript can still be played.
     */
    @SerializedName("no_transcript") NO_TRANSCRIPT,
    @SerializedName("transcribing") TRANSCRIBING,
    @SerializedName("ready") READY,
    @SerializedName("play_only") PLAY_ONLY,
    @SerializedName("failed") FAILED,
    @SerializedName("taken_down") TAKEN_DOWN;

    /** Display label for the state. */
    val label: String
        get() = when (this) {
            WAITING -> "Waiting"
            UPLOADING -> "Uploading"
            DOWNLOADING -> "Downloading"
            // The wire value stays "extracting" while the label reads "Packaging".
            EXTRACTING -> "Packaging"
            NO_TRANSCRIPT -> "No transcript"
            TRANSCRIBING -> "Transcribing"
            READY -> "Ready"
            PLAY_ONLY -> "Play only"
            FAILED -> "Failed"
            TAKEN_DOWN -> "Taken down"
        }

    /** Whether the item can be played: READY, PLAY_ONLY and NO_TRANSCRIPT qualify. */
    val isPlayable: Boolean
        get() = this == READY || this == PLAY_ONLY || this == NO_TRANSCRIPT

    /** Whether processing is still running for this item. */
    val isProcessing: Boolean
        get() = this == WAITING || this == UPLOADING || this == DOWNLOADING ||
            this == EXTRACTING || this == TRANSCRIBING

    companion object {
        /**
         * Matching ignores case, and null or unrecognised strings fall back to WAITING, which
         * isProcessing reports as still running; for example "READY" gives READY but "queued"
         * gives WAITING.
         */
        fun fromWire(s: String?): MediaStatus = when (s?.lowercase()) {
            "waiting" -> WAITING
            "uploading" -> UPLOADING
            "downloading" -> DOWNLOADING
            "extracting" -> EXTRACTING
            "no_transcript" -> NO_TRANSCRIPT
            "transcribing" -> TRANSCRIBING
            "ready" -> READY
            "play_only" -> PLAY_ONLY
            "failed" -> FAILED
            "taken_down" -> TAKEN_DOWN
            else -> WAITING
        }
    }
}
