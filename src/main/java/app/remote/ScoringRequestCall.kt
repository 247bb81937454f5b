package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

private class ScoringRequestCall(
    private val repository: ListRepository,
    private val recordingId: String,
) {
    /**
     * Returns the raw api result for the recording's scoring-request path.
     */
    suspend operator fun invoke() =
        repository.api.getScoringRequest(Endpoints.Scoring.scoringRequest(recordingId))
}
