package app.remote

import com.dalvario.syrovio.data.remote.dto.RecordingPresignRequest
import com.dalvario.syrovio.data.remote.dto.RecordingPresignResponse

class RecordingPresignCall(
    private val repository: ListRepository,
    private val segmentId: String,
    private val durationMs: Int,
    private val contentType: String,
) : suspend () -> RecordingPresignResponse {
    /**
     * Arguments are positional, so segmentId, durationMs and contentType must keep the request
     * constructor's parameter order.
     */
    override suspend operator fun invoke() = repository.api.presignRecording(
        RecordingPresignRequest(
            segmentId,
            durationMs,
            contentType,
        )
    )
}
