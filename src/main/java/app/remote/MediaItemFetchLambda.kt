/*
 * Fetches one media item by building its endpoint path from the id and calling the API service.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/** Fetches a single media item. */
class MediaItemFetchLambda(
    private val repository: MediaRepository,
    private val mediaItemId: String,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = repository.api.getMediaItem(Endpoints.Media.item(mediaItemId))
}
