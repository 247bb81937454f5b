package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/**
 * Reads the segments of a media item.
 */
suspend fun MediaRepository.segments(mediaId: String) = api.getSegments(Endpoints.Media.segments(mediaId))
