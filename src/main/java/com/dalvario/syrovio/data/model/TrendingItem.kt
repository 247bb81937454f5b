/*
 * Pairs a media item with its trending rank and two practice counts, and offers the total as
 * compact text.
 */
package com.dalvario.syrovio.data.model

data class TrendingItem(
    val media: MediaItem,
    val rank: Int,
    val practicedTotal: Int,
    val practiced7d: Int,
) {
    // Formatted by compactCount from Discovery.kt
    val practicedTotalFormatted: String get() = DiscoveryKt.compactCount(practicedTotal)
}
