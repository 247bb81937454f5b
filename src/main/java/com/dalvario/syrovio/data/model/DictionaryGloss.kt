/*
 * Gson-mapped gloss text with an optional id; both fields nullable.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class DictionaryGloss(
    @SerializedName("id")    val id: String? = null,
    @SerializedName("gloss") val gloss: String? = null,
)
