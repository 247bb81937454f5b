package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Score of a single word together with its phoneme scores.
 */
data class WordScore(
    @SerializedName("text")
    val text: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("error_type")
    val errorType: String = "None",
    @SerializedName("phonemes")
    val phonemes: List<PhonemeScore> = emptyList()
) {
    /**
     * Case-insensitive match, so "Omission" counts; the default "None" never does.
     */
    val isOmission: Boolean get() = errorType.equals("omission", ignoreCase = true)
}
