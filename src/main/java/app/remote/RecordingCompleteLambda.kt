package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.RecordingCompleteRequest

class RecordingCompleteLambda(private val remote: ListRepository, private val recordingId: String, private val sizeBytes: Long, private val sha256: String) : suspend () -> Unit {
  override suspend operator fun invoke() {
        // The URL is built for each recording; the size and SHA-256 of the uploaded file let the
        // server check what it received.
        val url = Endpoints.Scoring.recordingComplete(recordingId)
        val body = RecordingCompleteRequest(sizeBytes = sizeBytes, sha256 = sha256)
        remote.api.completeRecording(url, body)
    }
}
