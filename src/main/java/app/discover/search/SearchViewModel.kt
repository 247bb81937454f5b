package app.discover.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.ResumableLambda
import app.navigation.LocalScoringSettings
import app.navigation.StateHolder
import app.practice.TelemetryRecorder
import app.remote.MediaRemoteSource
import app.syrovio.tasks.ShadowTaskLambda
import app.toast.LoadState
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
    private val discover: MediaRemoteSource,
    private val telemetry: TelemetryRecorder,
    private val router: StateHolder,
    private val context: Context,
) : ViewModel() {
    private val preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE)

    /**
     * Recent searches are kept as one string joined by U+001F. Empty pieces are dropped, and a
     * missing key gives an empty list.
     */
    private val uiState = MutableStateFlow(
        SearchUiState(
            facet = LocalScoringSettings.LEVEL,
            request = MediaSearchRequest(),
            results = LoadState.Idle,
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

    val uiStateFlow: StateFlow<SearchUiState> = uiState.asStateFlow()
    private var searchJob: Job? = null
    private var currentRequest: MediaSearchRequest? = null

    val levelOptions = ProficiencyLevel.levels.map { level ->
        Pair(level, ProficiencyLevel.cefrLabel(level))
    }

    init {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently. A failure
            // becomes null and leaves that list unchanged without affecting the other.
            val categories = async { runCatching { discover.fetchItemList() }.getOrNull() }
            val tags = async { runCatching { discover.fetchItemListByType(30) }.getOrNull() }
            categories.await()?.let { values -> uiState.update { it.copy(categories = values) } }
            tags.await()?.let { values -> uiState.update { it.copy(tags = values) } }
        }
        viewModelScope.launch(block = ResumableLambda(this, null, 24))
        // Runs the first search only if results are still Idle at this point.
        if (uiState.value.results is LoadState.Idle) {
            runSearch()
        }
    }

    fun clearFilters() {
        uiState.update {
            // Keeps only the sort order; every other filter returns to its default.
            it.copy(request = MediaSearchRequest(sort = it.request.sort))
        }
        runSearch()
    }

    fun runSearch(page: Long? = null) {
        // Cancels the previous search so two searches never run side by side.
        searchJob?.cancel()
        // Every search resets the request to page 0. The page argument goes to the task
        // separately.
        uiState.update { it.copy(request = it.request.copy(page = 0)) }
        val req = uiState.value.request
        searchJob = viewModelScope.launch(block = ShadowTaskLambda(page, this, req, null, 25))
    }

    fun toggleCategory(v: String) {
        // Read before the update so telemetry fires only when the value is being added, not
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

    /**
     * Uses update so concurrent changes to the request are not lost. The transform may run more
     * than once under contention.
     */
    private fun updateRequest(transform: (MediaSearchRequest) -> MediaSearchRequest) {
        uiState.update { state ->
            state.copy(request = transform(state.request))
        }
    }
}
