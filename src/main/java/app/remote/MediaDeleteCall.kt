/*
 * Deletes one media item by sending the path built from its id to the delete endpoint.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

class MediaDeleteCall(private val repository: MediaRepository, private val mediaId: String) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.api.deleteMedia(Endpoints.Media.item(mediaId))
    }
}
