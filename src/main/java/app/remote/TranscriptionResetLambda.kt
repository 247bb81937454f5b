/*
 * Asks the server to reset one media item's transcription; the response is discarded.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

class TranscriptionResetLambda(private val repository: MediaRepository, private val mediaId: String) {
  suspend operator fun invoke() {
        repository.api.resetTranscription(Endpoints.Media.transcriptionReset(mediaId))
    }
}
