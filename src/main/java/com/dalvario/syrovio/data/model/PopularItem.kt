/*
 * Gson-mapped entry in a ranked popular list; views arrives as text rather than a number, and
 * duration is in milliseconds.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class PopularItem(
    @SerializedName("id") val id: String,
    @SerializedName("rank") val rank: Int,
    @SerializedName("title") val title: String,
    @SerializedName("author") val author: String,
    @SerializedName("views") val views: String,
    @SerializedName("duration_ms") val durationMs: Int,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("category") val category: String
)
