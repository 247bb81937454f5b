/*
 * Holds a score for one phoneme, alongside the spoken form, which may be null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DevicePhonemeScoreDto(
    @SerializedName("phoneme") val phoneme: String,
    @SerializedName("spoken") val spoken: String?,
    @SerializedName("score") val score: Double,
)
