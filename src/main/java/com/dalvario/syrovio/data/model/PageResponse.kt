/*
 * Holds one page of a paged list as parsed by Gson. Its fields default to empty or zero, and the
 * page counts also accept snake_case keys.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class PageResponse<T>(
    @SerializedName("content") val content: List<T> = emptyList(),
    @SerializedName("number") val number: Int = 0,
    @SerializedName(value = "totalPages", alternate = ["total_pages"]) val totalPages: Int = 0,
    @SerializedName(value = "totalElements", alternate = ["total_elements"]) val totalElements: Int = 0
)
