package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.ScoreRequest
import com.dalvario.syrovio.data.remote.dto.ScoreRequestResponse

class SegmentScoreCall(
    private val repository: ListRepository,
    private val segmentId: String,
    private val recordingId: String,
) : suspend () -> ScoreRequestResponse {
    /**
     * segmentId picks the scoring path, and the uploaded recording's id goes inside ScoreRequest.
     */
    override suspend operator fun invoke() = repository.api.scoreSegment(
        Endpoints.Scoring.score(segmentId),
        ScoreRequest(recordingId)
    )
}
