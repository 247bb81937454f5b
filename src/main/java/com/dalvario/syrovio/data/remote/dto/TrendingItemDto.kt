package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.dalvario.syrovio.data.model.TrendingItem

data class TrendingItemDto(
    @SerializedName("media") val media: ApiMediaItem,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("practiced_total") val practicedTotal: Int = 0,
    @SerializedName("practiced_7d") val practiced7d: Int = 0
) {
    /**
     * Copies rank and both counts unchanged; only media goes through its own conversion.
     */
    fun toDomain(): TrendingItem = TrendingItem(
        media = media.toMediaItem(),
        rank = rank,
        practicedTotal = practicedTotal,
        practiced7d = practiced7d
    )
}
