/*
 * Gson-mapped entry tying a lemma to its surface forms, pronunciations and senses.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing JSON key yields null, not an empty
 * list.
 */
data class DictionaryEntry(
    @SerializedName("id")              val id: String? = null,
    @SerializedName("lemma")           val lemma: String? = null,
    @SerializedName("surface_forms")   val surfaceForms: List<DictionarySurfaceForm>? = null,
    @SerializedName("pronunciations")  val pronunciations: List<DictionaryPronunciation>? = null,
    @SerializedName("senses")          val senses: List<DictionarySense>? = null,
)
