/*
 * Pushes one favorite or like change to the server and writes originalState back into the store if
 * the call throws. Kind 0 syncs the favorite flag and any other kind syncs the liked flag; that
 * flag's value in favoriteState picks the add or remove endpoint.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.apiCall
import app.location.MediaState

class FavoriteSyncLambda(private val kind: Int, private val favoriteState: MediaState, private val store: MediaStateStore, private val mediaId: String, private val originalState: MediaState) {
  suspend operator fun invoke() {
        val repo = store.favoritesRepository
        // Any exception from the request triggers the rollback below instead of reaching the
        // caller.
        runCatching {
            if (kind == 0) {
                if (favoriteState.favorite) apiCall(repo.gson) { repo.api.addFavorite(Endpoints.Discovery.favorite(mediaId)) } else apiCall(repo.gson) { repo.api.removeFavorite(Endpoints.Discovery.favorite(mediaId)) }
            } else {
                if (favoriteState.liked) apiCall(repo.gson) { repo.api.likeMedia(Endpoints.Discovery.like(mediaId)) } else apiCall(repo.gson) { repo.api.unlikeMedia(Endpoints.Discovery.like(mediaId)) }
            }
        }.onFailure {
            // 失败回滚
            store.putMediaState(mediaId, originalState)
        }
    }
}
