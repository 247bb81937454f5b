/*
 * Gson-mapped pairing of a phoneme with its integer score.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class PhonemeScore(
    @SerializedName("phoneme") val phoneme: String,
    @SerializedName("score") val score: Int
)
