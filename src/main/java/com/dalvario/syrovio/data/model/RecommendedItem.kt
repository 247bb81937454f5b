package com.dalvario.syrovio.data.model

/**
 * A recommended listening resource — carries the [media] and the [reason] it was
 * recommended.
 */
data class RecommendedItem(
    val media: MediaItem,
    val reason: String
)
