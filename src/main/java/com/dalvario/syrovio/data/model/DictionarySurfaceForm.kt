/*
 * Maps one JSON surface form and its form_type, with all fields nullable.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class DictionarySurfaceForm(
    @SerializedName("id")        val id:       String? = null,
    @SerializedName("form")      val form:     String? = null,
    @SerializedName("form_type") val formType: String? = null,
)
