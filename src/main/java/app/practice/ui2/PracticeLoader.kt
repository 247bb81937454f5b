package app.practice.ui2

import app.remote.MediaRepository

/** The media item and its segments; word timings are fetched later by the segment prefetcher. */
suspend fun MediaRepository.loadPractice(mediaId: String): MediaPayload =
    MediaPayload(fetchMediaItem(mediaId), fetchListByKey(mediaId), emptyMap())
