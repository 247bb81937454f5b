/*
 * Holds the library screen's state in one MutableStateFlow of LibraryUiState, exposed read-only as
 * uiState, and fills three lists from the repositories. Favorites load through RecentPageLoader,
 * ready items through PageLoader and loadMoreReady, and processing items through fetchProcessing.
 * Each list has its own load state, and the public load functions return early while their list is
 * already Loading; Boolean flags keep the paging calls from overlapping. Changes to processing
 * items go through syncSessionRetains, which keeps one retained socket channel per unfinished
 * item. stopLoading, also run from onCleared, cancels the processing job and releases every
 * channel.
 */
package app.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaScope
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.data.remote.SessionWebSocket
import app.errors.ErrorMessages
import app.syrovio.tasks.ShadowTaskLambda
import app.remote.RetryDownloadCall
import app.remote.TranscribeMediaLambda
import app.remote.TranscriptionRetryCall
import com.dalvario.syrovio.data.remote.apiCall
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

class LibraryViewModel(
    val favoritesRepository: MediaPageRepository,
    val reactionStore: MediaStateStore,
    val mediaRepository: MediaRepository,
    val sessionWebSocket: SessionWebSocket,
    val context: Context,
) : ViewModel() {

    /**
     * Within this class every write goes through state.update on a copied LibraryUiState. The
     * screen starts on FAVORITES with all three lists NotLoaded.
     */
    val state = MutableStateFlow(
        LibraryUiState(
            activeTab = LibraryTab.FAVORITES,
            favoriteItems = emptyList(),
            favoritesLoadState = LoadState.NotLoaded,
            favoritesHasMore = false,
            readyItems = emptyList(),
            readyLoadState = LoadState.NotLoaded,
            readyHasMore = false,
            processingItems = emptyList(),
            processingLoadState = LoadState.NotLoaded,
            processingProgress = emptyMap(),
            transcriptionActionError = null,
        )
    )
    val uiState: StateFlow<LibraryUiState> = state.asStateFlow()

    /**
     * Paging of the favorites (recent*) and ready (maxPages, loadGeneration = next page) lists.
     */
    var recentPage = 0
    var recentMaxPages = 1
    var maxPages = 1
    /**
     * Set before a favorites page is requested; while it is true, loadMoreFavorites returns early.
     */
    var recentLoading = false
    var loadGeneration = 0

    /**
     * readyLoading guards loadMoreReady and processingLoading guards loadProcessingItemsSilent.
     */
    var readyLoading = false
    var processingLoading = false

    // All tab
    private var filterVersion = 0

    // Processing tab
    val activeStatuses = listOf("processing", "failed")
    /**
     * Job of the latest loadProcessing fetch, kept so stopLoading can cancel it.
     */
    private var loadJob: Job? = null
    /**
     * Stays false until fetchProcessing succeeds and is reset by stopLoading, so
     * syncSessionRetains does nothing in between.
     */
    private var hasLoaded = false
    /**
     * Keys of the form media:<id> that are currently retained on sessionWebSocket.
     */
    private var retainedIds = emptySet<String>()

    init {
        // The initial tab is FAVORITES and its state is NotLoaded, so this starts the favorites
        // load.
        viewModelScope.launch {
            loadActiveTab()
        }
        viewModelScope.launch { PageLoader(this@LibraryViewModel).observeReactions() }
        viewModelScope.launch { PageLoader(this@LibraryViewModel).observeEvents() }
    }

    // Retains the session channel of every item still processing and releases the ones that finished.
    fun syncSessionRetains() {
        if (!hasLoaded) return
        // Items in a terminal status drop out, so their keys are released. For example, if
        // retainedIds is {media:a, media:b} and items b and c are unfinished, media:c is retained,
        // media:a is released, and retainedIds becomes {media:b, media:c}.
        val current = state.value.processingItems
            .filter { it.status !in terminalStatuses }
            .map { "media:${it.id}" }
            .toSet()
        (current - retainedIds).forEach { sessionWebSocket.retain(it) }
        (retainedIds - current).forEach { sessionWebSocket.release(it) }
        retainedIds = current
    }

    fun applyLoadError(error: Throwable) {
        // Only the error text changes; the items and load states stay as they are.
        state.update { it.copy(transcriptionActionError = ErrorMessages.describe(context, error)) }
    }

    fun selectTab(tab: LibraryTab) {
        state.update { it.copy(activeTab = tab) }
        // Switching back to a tab that is already loaded does not reload it, because loadActiveTab
        // only loads lists that are NotLoaded.
        loadActiveTab()
    }

    fun loadActiveTab() {
        val current = state.value
        when (current.activeTab) {
            LibraryTab.FAVORITES -> if (current.favoritesLoadState is LoadState.NotLoaded) load()
            LibraryTab.ALL -> if (current.readyLoadState is LoadState.NotLoaded) loadDocuments()
            LibraryTab.PROCESSING -> if (current.processingLoadState is LoadState.NotLoaded) loadProcessing()
        }
    }

    // --- Favorites ---

    fun load(clear: Boolean = false) {
        // A call made while favorites are Loading is ignored, even with clear set.
        if (state.value.favoritesLoadState is LoadState.Loading) return
        // Paging restarts at page 0; with clear false, the old items stay visible while the first
        // page loads.
        recentPage = 0
        recentMaxPages = 1
        state.update {
            it.copy(
                favoritesLoadState = LoadState.Loading,
                favoriteItems = if (clear) emptyList() else it.favoriteItems,
            )
        }
        // This keeps loadMoreFavorites from fetching while the first page is still in flight.
        recentLoading = true

        viewModelScope.launch {
            RecentPageLoader(this@LibraryViewModel, 0, true)()
        }
    }

    // --- All Documents ---

    fun loadDocuments(clear: Boolean = false) {
        if (state.value.readyLoadState is LoadState.Loading) return
        state.update {
            it.copy(
                readyLoadState = LoadState.Loading,
                readyItems = if (clear) emptyList() else it.readyItems,
            )
        }
        filterVersion++

        viewModelScope.launch {
            PageLoader(this@LibraryViewModel).loadReadyPage()
        }
    }

    // --- Processing ---

    fun loadProcessing(clear: Boolean = false) {
        if (state.value.processingLoadState is LoadState.Loading) return
        state.update {
            it.copy(
                processingLoadState = LoadState.Loading,
                processingItems = if (clear) emptyList() else it.processingItems,
            )
        }

        loadJob = viewModelScope.launch {
            fetchProcessing()
        }
    }

    fun stopLoading() {
        loadJob?.cancel(null)
        loadJob = null
        // Resetting hasLoaded turns later syncSessionRetains calls into no-ops until the next
        // successful fetch.
        hasLoaded = false
        retainedIds.forEach { sessionWebSocket.release(it) }
        retainedIds = emptySet()
    }

    fun updateItemStatus(mediaId: String, status: MediaStatus): Boolean {
        var updated = false
        // update may run this block more than once under contention; updated only ever turns true,
        // so a repeat gives the same result. Only processingItems is searched, so an id found only
        // in the other lists returns false.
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
        // Once the new status is terminal, the item's channel is released; a status that is active
        // again retains it.
        syncSessionRetains()
        return updated
    }

    override fun onCleared() {
        stopLoading()
    }

    private suspend fun fetchProcessing() {
        try {
            val results = coroutineScope {
                activeStatuses.map { status ->
                    async {
                        // Each status fetch is wrapped in runCatching, so one failing request
                        // neither cancels the other nor fails the load.
                        runCatching {
                            mediaRepository.fetchPage(status).content
                        }
                    }
                }.map { it.await() }
            }.let { fetched ->
                // When every status failed, the first error reaches the catch below.
                if (fetched.all { it.isFailure }) fetched.first().getOrThrow()
                // Failed fetches add nothing, and the results keep the order of activeStatuses, so
                // processing items come before failed ones.
                fetched.flatMap { it.getOrElse { emptyList() } }
            }
            state.update {
                it.copy(
                    processingItems = results,
                    processingLoadState = LoadState.Idle,
                )
            }
            // hasLoaded is set before the sync, so this load retains channels for every unfinished
            // item.
            hasLoaded = true
            syncSessionRetains()
        } catch (e: Exception) {
            state.update {
                it.copy(
                    processingLoadState = if (it.processingItems.isEmpty()) {
                        Failed(e.message ?: context.getString(R.string.library_failed_to_load))
                    } else {
                        LoadState.Idle
                    },
                )
            }
        }
    }

    fun clearError() {
        state.update { it.copy(transcriptionActionError = null) }
    }

    fun putItemState(mediaId: String, progress: ProcessingProgress) {
        // The progress map is keyed by media id, and adding an existing id replaces its entry.
        state.update { it.copy(processingProgress = it.processingProgress + (mediaId to progress)) }
    }

    fun removeItemState(mediaId: String) {
        state.update { it.copy(processingProgress = it.processingProgress - mediaId) }
    }

    private companion object {
        /**
         * An item in any of these statuses holds no session channel.
         */
        private val terminalStatuses = setOf(MediaStatus.READY, MediaStatus.PLAY_ONLY, MediaStatus.NO_TRANSCRIPT, MediaStatus.FAILED, MediaStatus.TAKEN_DOWN)
    }

    fun toggleLike(item: MediaItem) {
        // An item counts as a favorite if it is in the loaded favorites or its scope is FAVORITE,
        // so an item on a page not yet loaded is still recognised.
        val alreadyFavorite = state.value.favoriteItems.any { it.id == item.id } || item.scope == MediaScope.FAVORITE
        // The item's current like and favorite flags go to the store before toggleFavorite runs on
        // its id.
        reactionStore.addMediaState(
            item.likedByMe,
            alreadyFavorite,
            item.id,
        )
        reactionStore.toggleFavorite(item.id)
    }

    /** Reloads the favorites, ready and processing lists together. */
    suspend fun fetchLibrary() {
        // coroutineScope suspends until all three loads finish; unlike load and loadDocuments,
        // this sets no Loading state first.
        coroutineScope {
            launch { RecentPageLoader(this@LibraryViewModel, 0, true)() }
            launch { PageLoader(this@LibraryViewModel).loadReadyPage() }
            launch { fetchProcessing() }
        }
    }

    fun refresh() {
        viewModelScope.launch { fetchLibrary() }
    }

    fun loadMoreFavorites() {
        // Returns early while a favorites page is loading or once recentPage has reached
        // recentMaxPages.
        if (recentLoading || recentPage >= recentMaxPages) return
        recentLoading = true
        viewModelScope.launch { RecentPageLoader(this@LibraryViewModel, recentPage, false)() }
    }

    fun loadMoreReady() {
        if (readyLoading || loadGeneration >= maxPages) return
        readyLoading = true
        viewModelScope.launch {
            try {
                val page = mediaRepository.fetchPage("ready", loadGeneration)
                // maxPages is at least 1 even when totalPages is 0. For example, totalPages 3 and
                // page.number 0 give loadGeneration 1 and readyHasMore true; after page 2,
                // loadGeneration is 3 and later calls return early.
                maxPages = maxOf(page.totalPages, 1)
                loadGeneration = page.number + 1
                // distinctBy keeps the first copy of each id, so an item that shows up on two
                // pages is listed once.
                state.update { it.copy(readyItems = (it.readyItems + page.content).distinctBy { item -> item.id }, readyHasMore = loadGeneration < maxPages) }
            } catch (e: Exception) {
                applyLoadError(e)
            } finally {
                // The flag is cleared on failure too, so a later call can try the same page again.
                readyLoading = false
            }
        }
    }

    /** Reloads the processing list without showing the loading state. */
    suspend fun loadProcessingItemsSilent() {
        // A call made while one is running returns at once instead of waiting.
        if (processingLoading) return
        processingLoading = true
        try {
            MediaItemsMerger(this).publishMerged()
        } finally {
            processingLoading = false
        }
    }

    /** Restarts a failed item: from transcription when that step failed, else from the download. */
    fun retryItem(item: MediaItem) {
        // Failed uploads are skipped; any other failed step, or a null pipeline, restarts from the
        // download.
        if (item.isFailedUpload) return
        val fromTranscription = item.pipeline?.failedStep == "transcribe"
        // The row's status changes before the request is sent; a failed request only sets
        // transcriptionActionError.
        updateItemStatus(item.id, if (fromTranscription) MediaStatus.TRANSCRIBING else MediaStatus.DOWNLOADING)
        viewModelScope.launch {
            runCatching {
                apiCall(mediaRepository.gson) {
                    if (fromTranscription) TranscriptionRetryCall(mediaRepository, item.id)() else RetryDownloadCall(mediaRepository, item.id)()
                }
            }.onFailure { applyLoadError(it) }
        }
    }

    /** Deletes [item] (ShadowTaskLambda 14); a failure puts [previous] back and reloads. */
    suspend fun deleteItem(item: MediaItem, previous: LibraryUiState) {
        ShadowTaskLambda(null, this, item, previous, 14).invoke(null)
    }

    /** Transcribes an item that has no transcript in [language]; its row shows it transcribing. */
    fun transcribe(item: MediaItem, language: String) {
        // As in retryItem, the status changes first and a failure only sets the error text.
        updateItemStatus(item.id, MediaStatus.TRANSCRIBING)
        viewModelScope.launch {
            runCatching { apiCall(mediaRepository.gson) { TranscribeMediaLambda(mediaRepository, item.id, language)() } }
                .onFailure { applyLoadError(it) }
        }
    }

    /**
     * Both run MediaItemStatusJob on the item: kind 0 here and kind 1 for skipTranscription.
     */
    suspend fun retranscribe(item: MediaItem) = MediaItemStatusJob(this, item, 0).run()

    suspend fun skipTranscription(item: MediaItem) = MediaItemStatusJob(this, item, 1).run()
}
