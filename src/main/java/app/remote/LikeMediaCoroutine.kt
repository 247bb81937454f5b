package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/**
 * Likes a media item.
 */
suspend fun MediaPageRepository.likeMedia(mediaId: String) {
    // The request path is built from mediaId; any response is dropped.
    api.likeMedia(Endpoints.Discovery.like(mediaId))
}
