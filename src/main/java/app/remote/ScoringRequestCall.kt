/*
 * Suspend function value that fetches the scoring request row for one recording, using the
 * endpoint URL built from its id.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.ScoringRequestRow

class ScoringRequestCall(
    private val repository: ListRepository,
    private val recordingId: String,
) : suspend () -> ScoringRequestRow {
    override suspend operator fun invoke() =
        repository.api.getScoringRequest(Endpoints.Scoring.scoringRequest(recordingId))
}
