/*
 * Calls the repository API's addFavorite with the favorite endpoint URL built from one media id.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

private class AddFavoriteCall(
    private val repository: MediaPageRepository,
    private val mediaId: String,
) {
    suspend operator fun invoke() {
        repository.api.addFavorite(Endpoints.Discovery.favorite(mediaId))
    }
}
