/*
 * Gson-mapped word score: accuracy, optional confidence and engine, and per-phoneme scores.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so JSON keys that are absent keep these values.
 */
data class WordScoreDto(
    @SerializedName("accuracy") val accuracy: Double = 0.0,
    @SerializedName("confidence") val confidence: Double? = null,
    @SerializedName("phoneme_scores") val phonemeScores: List<WordPhonemeScoreDto> = emptyList(),
    @SerializedName("engine") val engine: String? = null,
)
