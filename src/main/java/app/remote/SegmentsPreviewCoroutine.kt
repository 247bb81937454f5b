package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/**
 * Reads a segment preview of a media item.
 */
suspend fun MediaRepository.segmentsPreview(mediaId: String) = api.getSegmentsPreview(Endpoints.Media.segmentsPreview(mediaId), 3)
