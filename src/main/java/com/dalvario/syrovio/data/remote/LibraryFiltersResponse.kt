package com.dalvario.syrovio.data.remote

/** Facets for the library card filter chips. */
data class LibraryFiltersResponse(
    val categories: List<FilterFacet> = emptyList(),
    val levels: List<FilterFacet> = emptyList(),
    val tags: List<FilterFacet> = emptyList(),
)
