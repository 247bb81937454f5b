/*
 * Removes a like from one media item by calling unlike on the endpoint built from its id.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

internal class UnlikeMediaLambda(
    private val repo: MediaPageRepository,
    private val mediaId: String,
) {
    suspend operator fun invoke() {
        repo.api.unlikeMedia(Endpoints.Discovery.like(mediaId))
    }
}
