/*
 * Local and cloud scorer lists, either possibly absent; TranscriptionLanguage treats a null and an
 * empty cloud list alike.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TranscriptionLanguageScoring(
    @SerializedName("local") val local: List<String>? = null,
    @SerializedName("cloud") val cloud: List<String>? = null
)
