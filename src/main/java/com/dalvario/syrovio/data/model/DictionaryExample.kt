/*
 * Gson-mapped example sentence paired with its translation; every field may be null.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class DictionaryExample(
    @SerializedName("id")             val id: String? = null,
    @SerializedName("example_en")     val exampleEn: String? = null,
    @SerializedName("translation")    val translation: String? = null,
)
