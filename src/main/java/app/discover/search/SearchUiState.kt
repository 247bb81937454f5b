/*
 * Holds one immutable snapshot of the search screen: the facet, the current request, its results
 * and paging flags, plus filter options and recent searches.
 */
package app.discover.search

import app.navigation.SearchFacet
import app.toast.ValueHolder
import com.dalvario.syrovio.data.model.MediaSearchRequest

data class SearchUiState(
    val facet: SearchFacet,
    val request: MediaSearchRequest,
    val results: ValueHolder,
    val totalElements: Int,
    val hasMore: Boolean,
    val isLoadingMore: Boolean,
    val categories: List<String>,
    val tags: List<String>,
    val recentSearches: List<String>,
)
