/*
 * Holds one numbered sense of a dictionary entry, read by Gson from snake_case JSON keys, with its
 * glosses and examples nested.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check each one, including both lists when the
 * key is absent.
 */
data class DictionarySense(
    @SerializedName("id")             val id:            String? = null,
    @SerializedName("sense_idx")      val senseIdx:      Int? = null,
    @SerializedName("part_of_speech") val partOfSpeech:  String? = null,
    @SerializedName("definition_en")  val definitionEn:  String? = null,
    @SerializedName("register")       val register:      String? = null,
    @SerializedName("glosses")        val glosses:       List<DictionaryGloss>? = null,
    @SerializedName("examples")       val examples:      List<DictionaryExample>? = null,
)
