/*
 * Pairs one phoneme with its score as read by Gson.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class ApiPhoneme(
    @SerializedName("phoneme") val phoneme: String,
    @SerializedName("score") val score: Double,
)
