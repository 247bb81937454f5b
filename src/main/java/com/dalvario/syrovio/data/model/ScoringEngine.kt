/*
 * Names the scorers a score can come from, each paired with its wire string, plus a lenient string
 * parser.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Which scorer produced a score.
 *
 * Wire backward-compat: unknown values map to [OTHER].
 */
enum class ScoringEngine(val wire: String) {
    @SerializedName("local") LOCAL("local"),
    @SerializedName("azure") AZURE("azure"),
    @SerializedName("speechsuper") SPEECHSUPER("speechsuper"),
    @SerializedName("device") DEVICE("device"),
    OTHER("other"),
    ;

    companion object {
        /**
         * Lowercases first, so "Azure" or "AZURE" map to AZURE; null and any unlisted string give
         * OTHER.
         */
        fun fromWire(s: String?): ScoringEngine = when (s?.lowercase()) {
            "local" -> LOCAL
            "azure" -> AZURE
            "speechsuper" -> SPEECHSUPER
            "device" -> DEVICE
            else -> OTHER
        }
    }
}
