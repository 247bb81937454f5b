/*
 * Carries one recommended media item with its reason and maps it to the domain model.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.dalvario.syrovio.data.model.RecommendedItem

data class RecommendedItemDto(
    @SerializedName("media") val media: ApiMediaItem,
    @SerializedName("reason") val reason: String? = null,
) {
    /**
     * A null reason becomes an empty string.
     */
    fun toDomain() = RecommendedItem(media = media.toMediaItem(), reason = reason ?: "")
}
