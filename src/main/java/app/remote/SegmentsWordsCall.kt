/*
 * Fetches one media item's segment words through the repository API, passing offset and limit for
 * paging.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

private class SegmentsWordsCall(
    private val repository: MediaRepository,
    private val mediaId: String,
    private val offset: Int,
    private val limit: Int,
) {
    suspend operator fun invoke() =
        repository.api.getSegmentsWords(Endpoints.Media.segmentsWords(mediaId), offset, limit)
}
