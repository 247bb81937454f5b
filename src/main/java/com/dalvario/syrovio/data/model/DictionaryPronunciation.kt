/*
 * Gson-mapped pronunciation for one dialect, holding IPA, an audio URL, a part of speech and a
 * phoneme list, all nullable.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class DictionaryPronunciation(
    @SerializedName("id")                val id: String? = null,
    @SerializedName("dialect")           val dialect: String? = null,
    @SerializedName("ipa")               val ipa: String? = null,
    @SerializedName("audio_url")         val audioUrl: String? = null,
    @SerializedName("part_of_speech")    val partOfSpeech: String? = null,
    @SerializedName("phoneme_sequence")  val phonemeSequence: List<String>? = null,
)
