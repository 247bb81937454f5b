/*
 * Asks the API to retry transcription at the path built from mediaId and returns nothing.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

class TranscriptionRetryCall(
    private val repository: MediaRepository,
    private val mediaId: String,
) {
    suspend operator fun invoke() {
        repository.api.retryTranscription(Endpoints.Media.transcriptionRetry(mediaId))
    }
}
