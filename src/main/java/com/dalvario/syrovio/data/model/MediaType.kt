package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Type of media content (wire values lowercase).
 * Unknown values fall back to [AUDIO].
 */
enum class MediaType {
    @SerializedName("audio") AUDIO,
    @SerializedName("video") VIDEO,
    @SerializedName("podcast") PODCAST;

    companion object {
        /**
         * Matching ignores case; null or unknown values map to AUDIO rather than throwing.
         */
        fun fromWire(s: String?): MediaType = when (s?.lowercase()) {
            "audio" -> AUDIO
            "video" -> VIDEO
            "podcast" -> PODCAST
            else -> AUDIO
        }
    }
}
