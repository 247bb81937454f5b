package com.dalvario.syrovio.data.model

/**
 * One page of search results as [MediaItem]s.
 */
data class MediaSearchPage(
    val items: List<MediaItem>,
    val totalElements: Int,
    val hasMore: Boolean,
)
