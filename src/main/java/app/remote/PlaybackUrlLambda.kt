/*
 * Requests the playback data for one media id from its own endpoint.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

class PlaybackUrlLambda(private val repository: MediaRepository, private val mediaId: String) {
  suspend operator fun invoke(): Any = repository.api.getPlayback(Endpoints.Media.playback(mediaId))
}
