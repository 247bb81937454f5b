/*
 * Holds load state for a discovery screen in separate StateFlows for feed, search, genre, detail,
 * trailer, watchlist and history, each starting at Idle. refresh runs the feed, watchlist and
 * history loads concurrently through executeLoad. executeLoad moves a flow through Loading to
 * Loaded or Failed. Once all three loads end, refresh records the time and marks the model loaded.
 * syncLikes copies each item's liked and favorite flags into the reaction store.
 */
package app.discover

import androidx.lifecycle.ViewModel
import app.remote.MediaRemoteSource
import app.remote.MediaStateStore
import app.remote.ProfileSyncer
import app.toast.Failed
import app.toast.Idle
import app.toast.LoadState
import app.toast.Loaded
import app.toast.Loading
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DiscoverViewModel(
    val discover: MediaRemoteSource,
    val reactionStore: MediaStateStore,
    val userStore: ProfileSyncer
) : ViewModel() {

    val profile = userStore.profileFlow

    /**
     * Observers read the asStateFlow view, which cannot be written through; writes go to the
     * mutable field.
     */
    val feedState = MutableStateFlow<LoadState>(Idle)
    val feed: StateFlow<LoadState> = feedState.asStateFlow()

    val searchState = MutableStateFlow<LoadState>(Idle)
    val search: StateFlow<LoadState> = searchState.asStateFlow()

    val genreState = MutableStateFlow<LoadState>(Idle)
    val genre: StateFlow<LoadState> = genreState.asStateFlow()

    val detailState = MutableStateFlow<LoadState>(Idle)
    val detail: StateFlow<LoadState> = detailState.asStateFlow()

    val trailerState = MutableStateFlow<LoadState>(Idle)
    val trailer: StateFlow<LoadState> = trailerState.asStateFlow()

    val watchlistState = MutableStateFlow<LoadState>(Idle)
    val watchlist: StateFlow<LoadState> = watchlistState.asStateFlow()

    val historyState = MutableStateFlow<LoadState>(Idle)
    val history: StateFlow<LoadState> = historyState.asStateFlow()

    val refreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    var started = false
    var loaded = false
    var lastRefreshTime: Long? = null
    val refreshIntervalMs = 120_000L

    suspend fun refresh(force: Boolean) {
        // coroutineScope returns only after all three children finish.
        coroutineScope {
            val feedJob = async { executeLoad(feedState, force) { fetchContentKindOne() } }
            val watchlistJob = async { executeLoad(watchlistState, force) { fetchFirstItems() } }
            // Tags carry no media, so nothing is passed to syncLikes.
            val historyJob = async { executeLoad(historyState, force) { fetchByType() } }
            feedJob.await()
            watchlistJob.await()
            historyJob.await()
        }
        // loaded becomes true even if every load failed, because executeLoad turns failures into
        // Failed state instead of throwing.
        lastRefreshTime = System.currentTimeMillis()
        loaded = true
    }

    fun syncLikes(items: List<MediaItem>) {
        for (item in items) {
            // Arguments go as liked flag, whether the item's scope is FAVORITE, then id, once per
            // item in list order.
            reactionStore.addMediaState(
                item.likedByMe,
                item.scope == MediaScope.FAVORITE,
                item.id
            )
        }
    }

    // A forced reload keeps an already loaded result visible, also when the reload fails.
    suspend fun <T> executeLoad(state: MutableStateFlow<LoadState>, force: Boolean, transform: suspend () -> T) {
        // With force true and state Loaded, the state stays Loaded while transform runs. With
        // force false, any state, Loaded included, becomes Loading first.
        if (force) {
            if (state.value !is Loaded<*>) {
                state.value = Loading
            }
        } else {
            state.value = Loading
        }
        val result = runCatching { transform() }
        result.onSuccess { value ->
            state.value = Loaded(value)
        }
        // A non-forced call has already replaced Loaded with Loading, so this check keeps old data
        // only after a forced reload. A null message becomes the text Failed.
        result.onFailure { throwable ->
            if (state.value !is Loaded<*>) {
                state.value = Failed(throwable.message ?: "Failed")
            }
        }
    }
}
