package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * icon may hold a URL or another value; iconUrl's "http" prefix check also accepts https links.
 */
data class DiscoverCategory(
    @SerializedName("category") val category: String,
    @SerializedName("label")    val label:    String,
    @SerializedName("icon")     val icon:     String,
    @SerializedName("color")    val color:    String,
    @SerializedName("item_count") val itemCount: Int,
) {
    /** Returns the icon string if it starts with "http", null otherwise. */
    val iconUrl: String? get() = if (icon.startsWith("http")) icon else null
}
