/*
 * Keeps the search screen state in one MutableStateFlow, and every change replaces it with a copy.
 * On creation it loads category and tag options concurrently, collects search intents from the
 * router, and starts a first search. Toggling a filter, clearing filters and cycling the sort each
 * change the request and then call runSearch. runSearch cancels the running search job, resets the
 * page to 0 and launches a task with that request. setQuery and selectFacet only change state and
 * leave starting a search to the caller.
 */
package app.discover.search

import app.syrovio.tasks.ShadowTaskLambda
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.SearchFacet
import flow.FlowCollectorAdapter
import app.navigation.StateHolder
import app.practice.TelemetryRecorder
import app.remote.MediaRemoteSource
import app.toast.Failed
import app.toast.Idle
import app.toast.Loaded
import app.toast.Loading
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.model.SearchSort
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.ProficiencyLevel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(
    val discover: MediaRemoteSource,
    val telemetry: TelemetryRecorder,
    val router: StateHolder,
    val context: Context,
) : ViewModel() {
    val preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE)

    val uiState = MutableStateFlow(
        SearchUiState(
            facet = SearchFacet.LEVEL,
            request = MediaSearchRequest(),
            results = Idle,
            totalElements = 0,
            hasMore = false,
            isLoadingMore = false,
            categories = emptyList(),
            tags = emptyList(),
            recentSearches = preferences.getString("search.recent", null)
                ?.split("\u001F")
                ?.filter { it.isNotEmpty() }
                ?: emptyList(),
        ),
    )

    val state: StateFlow<SearchUiState> = uiState.asStateFlow()
    /**
     * Holds the latest search coroutine so that the next runSearch can cancel it.
     */
    private var searchJob: Job? = null
    var currentRequest: MediaSearchRequest? = null

    /**
     * Pairs each proficiency level with its CEFR label for the level facet.
     */
    val levelOptions = ProficiencyLevel.levels.map { level ->
        Pair(level, ProficiencyLevel.cefrLabel(level))
    }

    init {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently. A failure
            // yields null, and the matching list stays empty.
            val categories = async { runCatching { discover.fetchItemList() }.getOrNull() }
            val tags = async { runCatching { discover.fetchItemPage(30) }.getOrNull() }
            categories.await()?.let { values -> uiState.update { it.copy(categories = values.map { c -> c.category }) } }
            tags.await()?.let { values -> uiState.update { it.copy(tags = values.map { t -> t.slug }) } }
        }
        // A SearchIntent handed over by home or a deep link is applied once and then cleared.
        viewModelScope.launch { router.authPair.filterNotNull().collect(FlowCollectorAdapter(5, this@SearchViewModel)) }
        // Starts an initial search while no results have been loaded yet.
        if (uiState.value.results is Idle) {
            runSearch()
        }
    }

    fun clearFilters() {
        // Resets every filter to its default and keeps only the current sort.
        uiState.update {
            it.copy(request = MediaSearchRequest(sort = it.request.sort))
        }
        runSearch()
    }

    fun runSearch(debounceMillis: Long? = null) {
        searchJob?.cancel()
        // The page is set to 0 before the request is read, so the task always starts from the
        // first page.
        uiState.update { it.copy(request = it.request.copy(page = 0)) }
        val req = uiState.value.request
        // The task gets req as captured here, not any later state.
        searchJob = viewModelScope.launch { ShadowTaskLambda(null, debounceMillis, this@SearchViewModel, req, 25).invoke(this) }
    }

    fun toggleCategory(v: String) {
        // Read before the update, so telemetry fires only when a category is being added, not
        // removed.
        val wasSelected = v in uiState.value.request.categories
        updateRequest {
            it.copy(
                categories = if (v in it.categories) it.categories - v else it.categories + v,
            )
        }
        if (!wasSelected) telemetry.trackFeatureViewed("category_viewed", v)
        runSearch()
    }

    fun toggleTag(v: String) {
        val wasSelected = v in uiState.value.request.tags
        updateRequest {
            it.copy(tags = if (v in it.tags) it.tags - v else it.tags + v)
        }
        if (!wasSelected) telemetry.trackFeatureViewed("tag_viewed", v)
        runSearch()
    }

    fun updateRequest(transform: (MediaSearchRequest) -> MediaSearchRequest) {
        // update may run transform more than once under contention, so transform should have no
        // side effects.
        uiState.update { state ->
            state.copy(request = transform(state.request))
        }
    }

    /** Appends the page [next] after [previous], unless a newer search replaced it meanwhile (ShadowTaskLambda 24). */
    suspend fun loadNextPage(previous: MediaSearchRequest, next: MediaSearchRequest) {
        ShadowTaskLambda(null, this, previous, next, 24).invoke(null)
    }

    fun selectFacet(facet: SearchFacet) {
        // Changing the facet does not start a search.
        uiState.update { it.copy(facet = facet) }
    }

    fun setQuery(query: String) {
        updateRequest { it.copy(query = query) }
    }

    /** Moves to the next sort order and searches again. */
    fun cycleSort() {
        val sorts = SearchSort.entries
        // Advances to the next enum entry and wraps around. For example, with three sorts and the
        // current one at index 2, (2 + 1) % 3 gives 0, the first sort.
        updateRequest { it.copy(sort = sorts[(sorts.indexOf(it.sort) + 1) % sorts.size]) }
        runSearch()
    }
}
