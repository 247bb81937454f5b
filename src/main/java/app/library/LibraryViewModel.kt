package app.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaScope
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.data.remote.SessionWebSocket
import errors.errorMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote.MediaPageRepository
import app.remote.MediaRepository
import app.remote.MediaStateStore

/**
 * Holds state for the favorites, all and processing tabs, and holds session channel retains for
 * processing items that have not finished.
 */
class LibraryViewModel(
    private val favoritesRepository: MediaPageRepository,
    private val reactionStore: MediaStateStore,
    private val mediaRepository: MediaRepository,
    private val sessionWebSocket: SessionWebSocket,
    private val context: Context,
) : ViewModel() {

    private val state = MutableStateFlow(
        LibraryUiState(
            activeTab = MediaListEvent.FAVORITES,
            favoriteItems = emptyList(),
            favoritesLoadState = LoadResult.NotLoaded,
            favoritesLoadingMore = false,
            allDocuments = emptyList(),
            allLoadState = LoadResult.NotLoaded,
            allLoadingMore = false,
            processingItems = emptyList(),
            processingLoadState = LoadResult.NotLoaded,
            processingProgress = emptyMap(),
            transcriptionActionError = null,
        )
    )
    val uiState: StateFlow<LibraryUiState> = state.asStateFlow()

    /**
     * The last three of these are never read in this class.
     */
    private var pageIndex = 0
    private var pageSize = 1
    private var maxPages = 1
    private var loading = false
    private var loadGeneration = 0

    private var refreshing = false

    // All tab
    private var filterVersion = 0

    // Processing tab
    private val activeStatuses = listOf("processing", "failed")
    private var loadJob: Job? = null
    private var hasLoaded = false
    private var retainedIds = emptySet<String>()

    /**
     * Loads the starting tab, favorites, when the ViewModel is created.
     */
    init {
        viewModelScope.launch {
            loadActiveTab()
        }
    }

    // Retains the session channel of every item still processing and releases the ones that finished.
    private fun syncSessionRetains() {
        // Does nothing while hasLoaded is false, so after stopLoading no channel is retained
        // again.
        if (!hasLoaded) return
        // Channel keys have the form "media:<id>". Items in a terminal status get no key, so their
        // channels are released below.
        val current = state.value.processingItems
            .filter { it.status !in terminalStatuses }
            .map { "media:${it.id}" }
            .toSet()
        (current - retainedIds).forEach { sessionWebSocket.retain(it) }
        (retainedIds - current).forEach { sessionWebSocket.release(it) }
        // Stored after both loops, so the next call compares against exactly the channels now
        // held.
        retainedIds = current
    }

    private fun applyLoadError(error: Throwable) {
        state.update { it.copy(transcriptionActionError = errorMessage(context, error)) }
    }

    fun selectTab(tab: MediaListEvent) {
        // The tab is set first because loadActiveTab reads it back from state.
        state.update { it.copy(activeTab = tab) }
        loadActiveTab()
    }

    /**
     * Fetches only tabs still NotLoaded, so switching back to a loaded tab does not refetch it.
     */
    fun loadActiveTab() {
        val current = state.value
        when (current.activeTab) {
            MediaListEvent.FAVORITES -> if (current.favoritesLoadState is LoadResult.NotLoaded) load()
            MediaListEvent.ALL -> if (current.allLoadState is LoadResult.NotLoaded) loadDocuments()
            MediaListEvent.PROCESSING -> if (current.processingLoadState is LoadResult.NotLoaded) loadProcessing()
        }
    }

    // --- Favorites ---

    fun load(clear: Boolean = false) {
        // While a fetch is in flight a second call is ignored, which avoids two concurrent page
        // loads.
        if (state.value.favoritesLoadState is LoadResult.Loading) return
        pageIndex = 0
        pageSize = 1
        state.update {
            it.copy(
                favoritesLoadState = LoadResult.Loading,
                favoriteItems = if (clear) emptyList() else it.favoriteItems,
            )
        }
        loading = false

        viewModelScope.launch {
            try {
                // Only page 0 is fetched, and its result replaces the whole list.
                val items = favoritesRepository.getVisibleFavorites(page = 0)
                state.update {
                    it.copy(
                        favoriteItems = items,
                        favoritesLoadState = LoadResult.Idle,
                    )
                }
            } catch (e: Exception) {
                state.update {
                    it.copy(
                        favoritesLoadState = LoadResult.Failed(
                            e.message ?: context.getString(R.string.library_failed_to_load)
                        ),
                    )
                }
            }
        }
    }

    // --- All Documents ---

    fun loadDocuments(clear: Boolean = false) {
        // As with favorites, a second call during Loading is ignored.
        if (state.value.allLoadState is LoadResult.Loading) return
        state.update {
            it.copy(
                allLoadState = LoadResult.Loading,
                allDocuments = if (clear) emptyList() else it.allDocuments,
            )
        }
        filterVersion++

        viewModelScope.launch {
            try {
                val result = mediaRepository.getMedia(
                    page = 0,
                )
                state.update {
                    it.copy(
                        allDocuments = result.items,
                        allLoadState = LoadResult.Idle,
                    )
                }
            } catch (e: Exception) {
                // A failure here is reported through transcriptionActionError. allLoadState is not
                // changed on this path.
                applyLoadError(e)
            }
        }
    }

    // --- Processing ---

    fun loadProcessing(clear: Boolean = false) {
        if (state.value.processingLoadState is LoadResult.Loading) return
        state.update {
            it.copy(
                processingLoadState = LoadResult.Loading,
                processingItems = if (clear) emptyList() else it.processingItems,
            )
        }

        viewModelScope.launch {
            fetchProcessing()
        }
    }

    fun stopLoading() {
        // Releases every held channel and empties the set, so a later sync starts from none.
        loadJob?.cancel(null)
        loadJob = null
        hasLoaded = false
        retainedIds.forEach { sessionWebSocket.release(it) }
        retainedIds = emptySet()
    }

    fun updateProcessingStatus(mediaId: String, status: MediaStatus): Boolean {
        var updated = false
        // The flag is set inside the update lambda. Every item with a matching id gets the new
        // status.
        state.update { cur ->
            val next = cur.processingItems.map {
                if (it.id == mediaId) {
                    updated = true
                    it.copy(status = status)
                } else {
                    it
                }
            }
            cur.copy(processingItems = next)
        }
        // Resyncs so a status that became terminal releases its channel.
        syncSessionRetains()
        return updated
    }

    override fun onCleared() {
        // Releases channels when the ViewModel goes away, so none stay held.
        stopLoading()
    }

    private suspend fun fetchProcessing() {
        try {
            // Each status is fetched concurrently. The lists are concatenated in activeStatuses
            // order: processing, then failed.
            val results = coroutineScope {
                activeStatuses.map { status ->
                    async {
                        // A failing status is treated as an empty list, so the other status still
                        // shows.
                        runCatching {
                            mediaRepository.getMedia(status = status).items
                        }.getOrElse { emptyList() }
                    }
                }.flatMap { it.await() }
            }
            state.update {
                it.copy(
                    processingItems = results,
                    processingLoadState = LoadResult.Idle,
                )
            }
            syncSessionRetains()
        } catch (e: Exception) {
            state.update {
                it.copy(
                    processingLoadState = if (it.processingItems.isEmpty()) {
                        LoadResult.Failed(e.message ?: context.getString(R.string.library_failed_to_load))
                    } else {
                        LoadResult.Idle
                    },
                )
            }
        }
    }

    fun clearError() {
        state.update { it.copy(transcriptionActionError = null) }
    }

    fun putItemState(mediaId: String, progress: ProcessingProgress) {
        // Any earlier progress entry for the same id is replaced.
        state.update { it.copy(processingProgress = it.processingProgress + (mediaId to progress)) }
    }

    fun removeItemState(mediaId: String) {
        state.update { it.copy(processingProgress = it.processingProgress - mediaId) }
    }

    private companion object {
        /**
         * Items in these statuses are done, so their channels are not retained.
         */
        private val terminalStatuses = setOf(MediaStatus.READY, MediaStatus.PLAY_ONLY, MediaStatus.NO_TRANSCRIPT, MediaStatus.FAILED, MediaStatus.TAKEN_DOWN)
    }

    fun toggleLike(item: MediaItem) {
        // An item counts as a favorite if it is in the loaded list or its scope is FAVORITE.
        val alreadyFavorite = state.value.favoriteItems.any { it.id == item.id } || item.scope == MediaScope.FAVORITE
        // Records the state before the toggle.
        reactionStore.addMediaState(
            item.likedByMe,
            alreadyFavorite,
            item.id,
        )
        reactionStore.toggleFavorite(item.id)
    }
}
