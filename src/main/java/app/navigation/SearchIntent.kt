package app.navigation

/**
 * A search facet with its category or tag value, handed to the search
 * screen from outside it.
 */
data class SearchIntent(
    val facet: SearchFacet,
    val category: String? = null,
    val tag: String? = null,
)
