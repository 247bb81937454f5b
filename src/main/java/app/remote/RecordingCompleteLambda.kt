package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.RecordingCompleteRequest

class RecordingCompleteLambda(private val remote: ListRepository, private val recordingId: String, private val elapsedMillis: Long, private val sourceName: String) {
  suspend operator fun invoke() {
        // The URL is built for each recording. elapsedMillis is sent as durationMs, with
        // sourceName as source.
        val url = Endpoints.Scoring.recordingComplete(recordingId)
        val body = RecordingCompleteRequest(durationMs = elapsedMillis, source = sourceName)
        remote.api.completeRecording(url, body)
    }
}
