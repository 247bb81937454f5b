package app.discover

import androidx.lifecycle.ViewModel
import app.remote.MediaRemoteSource
import app.remote.MediaStateStore
import app.remote.ProfileSyncer
import app.toast.LoadState
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DiscoverViewModel(
    private val discover: MediaRemoteSource,
    val reactionStore: MediaStateStore,
    val userStore: ProfileSyncer
) : ViewModel() {

    val profile = userStore.profile

    private val _feed = MutableStateFlow<LoadState>(LoadState.Idle)
    val feed: StateFlow<LoadState> = _feed.asStateFlow()

    private val _search = MutableStateFlow<LoadState>(LoadState.Idle)
    val search: StateFlow<LoadState> = _search.asStateFlow()

    private val _genre = MutableStateFlow<LoadState>(LoadState.Idle)
    val genre: StateFlow<LoadState> = _genre.asStateFlow()

    private val _detail = MutableStateFlow<LoadState>(LoadState.Idle)
    val detail: StateFlow<LoadState> = _detail.asStateFlow()

    private val _trailer = MutableStateFlow<LoadState>(LoadState.Idle)
    val trailer: StateFlow<LoadState> = _trailer.asStateFlow()

    private val _library = MutableStateFlow<LoadState>(LoadState.Idle)
    val library: StateFlow<LoadState> = _library.asStateFlow()

    private val _continueWatching = MutableStateFlow<LoadState>(LoadState.Idle)
    val continueWatching: StateFlow<LoadState> = _continueWatching.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private var hasStarted = false
    private var hasLoaded = false
    private var lastRefreshAt: Long? = null
    private val refreshIntervalMs = 120_000L

    suspend fun refresh(force: Boolean) {
        coroutineScope {
            // Likes are synced inside the loader, so the store is updated before Success is
            // published, and a throwing sync marks this list Failed.
            val feedJob = async { executeLoad(_feed, force) { discover.loadFeed().also { syncLikes(it) } } }
            val watchlistJob = async { executeLoad(_library, force) { discover.loadWatchlist().also { syncLikes(it) } } }
            // History items are not passed to syncLikes.
            val historyJob = async { executeLoad(_continueWatching, force) { discover.loadHistory() } }
            feedJob.await()
            watchlistJob.await()
            historyJob.await()
        }
        // Set only after all three loads settle, including when some of them ended in Failed.
        lastRefreshAt = System.currentTimeMillis()
        hasLoaded = true
    }

    private fun syncLikes(items: ArrayList<MediaItem>) {
        for (item in items) {
            // The favorite flag is true only when the item's scope is FAVORITE.
            reactionStore.addMediaState(
                item.likedByMe,
                item.scope == MediaScope.FAVORITE,
                item.id
            )
        }
    }

    // A forced reload keeps an already loaded result visible, also when the reload fails.
    suspend fun <T> executeLoad(state: MutableStateFlow<LoadState>, force: Boolean, loader: suspend () -> T) {
        if (force) {
            if (state.value !is LoadState.Success<*>) {
                state.value = LoadState.Loading
            }
        } else {
            state.value = LoadState.Loading
        }
        // runCatching keeps a failed loader from escaping, so one failing list does not cancel its
        // sibling loads in refresh's coroutineScope.
        val result = runCatching { loader() }
        result.onSuccess { value ->
            state.value = LoadState.Success(value)
        }
        // A failure keeps an earlier Success only on a forced load, because a non-forced load has
        // already replaced it with Loading.
        result.onFailure { throwable ->
            if (state.value !is LoadState.Success<*>) {
                state.value = LoadState.Failed(throwable.message ?: "Failed")
            }
        }
    }
}
