package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.ScoreRequest

class SegmentScoreCall(
    private val repository: RecordingRepository,
    private val segmentId: String,
    private val score: String,
) {
    /**
     * segmentId picks the scoring path, and score goes unparsed as a string inside ScoreRequest.
     */
    suspend operator fun invoke() = repository.api.scoreSegment(
        Endpoints.Scoring.score(segmentId),
        ScoreRequest(score)
    )
}
