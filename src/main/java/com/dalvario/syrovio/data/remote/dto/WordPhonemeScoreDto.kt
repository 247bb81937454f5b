/*
 * Gson-mapped phoneme and its score, one entry in WordScoreDto's phoneme list.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordPhonemeScoreDto(
    @SerializedName("phoneme") val phoneme: String,
    @SerializedName("score") val score: Double,
)
