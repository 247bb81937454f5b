/*
 * Lists the states of a feedback item, pairing each JSON wire name with display text and a lenient
 * parser.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

enum class FeedbackStatus {
    @SerializedName("open")     OPEN,
    @SerializedName("triaged")  TRIAGED,
    @SerializedName("resolved") RESOLVED,
    @SerializedName("wont_fix") WONT_FIX,
    @SerializedName("spam")     SPAM;

    /**
     * Display text differs from the wire name: WONT_FIX shows "Won't fix" while JSON uses
     * wont_fix.
     */
    val label: String
        get() = when (this) {
            OPEN     -> "Open"
            TRIAGED  -> "Triaged"
            RESOLVED -> "Resolved"
            WONT_FIX -> "Won't fix"
            SPAM     -> "Spam"
        }

    /**
     * Input is lowercased first, so "Wont_Fix" maps to WONT_FIX. A new constant needs a branch
     * here, because the else silently yields OPEN.
     */
    companion object {
        /**
         * Case-insensitive parser. Returns OPEN for null or unknown values.
         */
        fun fromWire(s: String?): FeedbackStatus =
            when (s?.lowercase()) {
                "open"     -> OPEN
                "triaged"  -> TRIAGED
                "resolved" -> RESOLVED
                "wont_fix" -> WONT_FIX
                "spam"     -> SPAM
                else       -> OPEN
            }
    }
}
