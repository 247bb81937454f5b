/*
 * Pairs a segment's id and position with its per-word timings, which are empty by default.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class SegmentWords(
    @SerializedName("id")         val id: String,
    @SerializedName("idx")        val idx: Int,
    @SerializedName("words_json") val wordsJson: List<WordTiming> = emptyList(),
)
