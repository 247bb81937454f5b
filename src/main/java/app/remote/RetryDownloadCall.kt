/*
 * Asks the API to retry a media download, sending a default RetryDownloadRequest to the path built
 * from mediaId, and ignores the response.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.RetryDownloadRequest

class RetryDownloadCall(
    private val repository: MediaRepository,
    private val mediaId: String,
) {
    suspend operator fun invoke() {
        repository.api.retryDownload(
            Endpoints.Media.retryDownload(mediaId),
            RetryDownloadRequest(),
        )
    }
}
