/*
 * Carries a segment's text and time bounds for a short listing, with the start shown as m:ss and
 * partial seconds dropped (1500 ms gives 0:01).
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class SegmentPreview(
    @SerializedName("text")     val text: String,
    @SerializedName("start_ms") val startMs: Int,
    @SerializedName("end_ms")   val endMs: Int,
) {
    val startFormatted: String get() {
        val s = startMs / 1000; return "%d:%02d".format(s / 60, s % 60)
    }
}
