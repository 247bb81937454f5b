/*
 * Keeps per-media liked and favorite flags in one StateFlow map. toggleFavorite flips the flag at
 * once and then syncs it on a background scope, where FavoriteSyncLambda restores the prior state
 * through putMediaState on failure.
 */
package app.remote

import app.location.MediaState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MediaStateStore(val favoritesRepository: MediaPageRepository) {
    /**
     * SupervisorJob keeps one failed sync from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private val stateFlow = MutableStateFlow<Map<String, MediaState>>(emptyMap())
    val state = stateFlow.asStateFlow()

    fun getMediaState(mediaId: String): MediaState {
        return stateFlow.value[mediaId] ?: MediaState()
    }

    fun updateMediaStates(favoriteIds: List<String>) {
        // Sets favorite on each listed id and keeps its liked flag; ids not in the list are left
        // as they are.
        stateFlow.update { current -> current + favoriteIds.associateWith { (current[it] ?: MediaState()).copy(favorite = true) } }
    }

    fun addMediaState(liked: Boolean, favorite: Boolean, mediaId: String) {
        // An existing entry wins, so this only seeds ids not seen yet.
        stateFlow.update { current ->
            if (current.containsKey(mediaId)) current else current + (mediaId to MediaState(liked, favorite))
        }
    }

    fun toggleFavorite(mediaId: String) {
        val originalState = getMediaState(mediaId)
        val newState = originalState.copy(favorite = !originalState.favorite)
        putMediaState(mediaId, newState)

        scope.launch {
            FavoriteSyncLambda(0, newState, this@MediaStateStore, mediaId, originalState).invoke()
        }
    }

    fun putMediaState(mediaId: String, state: MediaState) {
        stateFlow.update { current -> current + (mediaId to state) }
    }
}
