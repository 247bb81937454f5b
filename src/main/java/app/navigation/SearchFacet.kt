package app.navigation

/** The facets the search screen filters by; a [SearchIntent] opens search on one of them. */
enum class SearchFacet { LEVEL, CATEGORY, TAG, PLATFORM }
