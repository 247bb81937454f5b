package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/**
 * Removes a media item from favorites.
 */
suspend fun MediaPageRepository.removeFavorite(mediaId: String) {
    // Path comes from Discovery.favorite(mediaId); any response is dropped here.
    api.removeFavorite(Endpoints.Discovery.favorite(mediaId))
}
