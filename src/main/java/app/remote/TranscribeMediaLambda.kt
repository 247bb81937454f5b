/*
 * Asks the media API to transcribe one media item, sending the endpoint built from its id and a
 * body holding the language string as given.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.TranscribeRequest

internal class TranscribeMediaLambda(
    private val repo: MediaRepository,
    private val mediaId: String,
    private val language: String,
) {
    suspend operator fun invoke() {
        repo.api.transcribeMedia(Endpoints.Media.transcribe(mediaId), TranscribeRequest(language))
    }
}
