/*
 * Asks the media API to skip transcription for the endpoint built from the media id.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

internal class SkipTranscriptionLambda(
    private val repo: MediaRepository,
    private val mediaId: String,
) {
    suspend operator fun invoke() {
        repo.api.skipTranscription(Endpoints.Media.transcriptionSkip(mediaId))
    }
}
