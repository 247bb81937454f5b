/*
 * Wraps a JSON list response: an element count plus the items of type T.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
    @SerializedName("number_of_elements") val numberOfElements: Int = 0,
    @SerializedName("content") val content: List<T> = emptyList(),
)
