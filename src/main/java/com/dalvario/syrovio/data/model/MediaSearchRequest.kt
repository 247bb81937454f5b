package com.dalvario.syrovio.data.model

/**
 * Query for media search. An empty filter set means "any".
 */
data class MediaSearchRequest(
    val query: String = "",
    val levels: Set<String> = emptySet(),
    val categories: Set<String> = emptySet(),
    val tags: Set<String> = emptySet(),
    val platforms: Set<String> = emptySet(),
    val sort: SearchSort = SearchSort.RELEVANCE,
    val page: Int = 0,
    val pageSize: Int = 20,
) {
    /** Number of active filters (levels + categories + tags + platforms). */
    val activeFilterCount: Int
        get() = levels.size + categories.size + tags.size + platforms.size
}
