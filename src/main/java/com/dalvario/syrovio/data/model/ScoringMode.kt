/*
 * Lists the scoring modes a score can report, with Gson names and a lenient parser.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Scoring mode. Unknown wire values fall back to [FULL].
 */
enum class ScoringMode {
    @SerializedName("full") FULL,
    @SerializedName("partial") PARTIAL,
    @SerializedName("fluency_only") FLUENCY_ONLY,
    ;

    companion object {
        /**
         * Case-insensitive; null or unknown strings such as "strict" yield FULL, the same as
         * "full".
         */
        fun fromWire(s: String?): ScoringMode = when (s?.lowercase()) {
            "partial" -> PARTIAL
            "fluency_only" -> FLUENCY_ONLY
            "full" -> FULL
            else -> FULL
        }
    }
}
