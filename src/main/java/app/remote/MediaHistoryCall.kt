/*
 * Fetches the history of one media item, building the path from its id.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

class MediaHistoryCall(private val repository: MediaRepository, private val mediaId: String) {

    suspend fun call() = repository.api.getMediaHistory(Endpoints.Media.history(mediaId))
}
