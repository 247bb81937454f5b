/*
 * Each call builds the segment-reference endpoint from mediaId and segmentKey and returns the
 * result of getSegmentReference on the store's API service.
 */
package com.dalvario.syrovio.scoring.local

import com.dalvario.syrovio.data.remote.Endpoints

/** Fetches a segment's reference bundle through the API. */
internal class FetchSegmentReferenceCoroutine(
    private val services: BundleStore,
    private val mediaId: String,
    private val segmentKey: String,
) {
    suspend operator fun invoke() =
        services.apiService.getSegmentReference(
            Endpoints.Media.segmentReference(mediaId, segmentKey),
        )
}
