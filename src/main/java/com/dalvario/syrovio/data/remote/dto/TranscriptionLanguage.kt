package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Missing dialects or scoring stay null. A language with no scoring block is not flagged as
 * lacking studio-grade scoring.
 */
data class TranscriptionLanguage(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("dialects") val dialects: List<String>? = null,
    @SerializedName("scoring") val scoring: TranscriptionLanguageScoring? = null
) {
    // Only true when scoring info is present but lists no cloud scorers.
    val lacksStudioGradeScoring: Boolean
        get() = scoring != null && scoring.cloud.isNullOrEmpty()
}
