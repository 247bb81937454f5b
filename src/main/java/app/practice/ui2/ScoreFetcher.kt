/*
 * Runs one of two score paths chosen by caseIndex. Case 0 fetches the scoring request for the word
 * once and passes either the score or an error resource to the view model. Any other value
 * collects the session WebSocket events for the word through an EventCollector.
 */
package app.practice.ui2

import app.practice2.PracticeUi
import app.remote.ScoringRequestCall
import app.ui.EventCollector
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.ScoringRequestRow

class ScoreFetcher(
    private val caseIndex: Int,
    private val viewModel: PracticeViewModel,
    private val word: String
) : SuspendOwner {
    override suspend fun run() {
        when (caseIndex) {
            0 -> {
                try {
                    val repo = viewModel.recordingRepository
                    val row = apiCall(repo.gson, ScoringRequestCall(repo, word)) as ScoringRequestRow
                    // Only a completed row that carries a score is scored; a completed row with a
                    // null score takes the error branch.
                    if (row.status == "completed" && row.score != null) {
                        viewModel.handleScoreResult(row.score.toScore(row.engine), word)
                    } else {
                        viewModel.setError(PracticeUi.scoringErrorResId(row.errorCode, notifyUpgradeOnPro = true))
                    }
                } catch (_: Exception) {
                    // Any failure in the fetch or the cast ends up as the generic load-score
                    // error.
                    viewModel.setError(R.string.scoring_error_load_score)
                }
            }
            else -> {
                viewModel.sessionWebSocket.events.collect(EventCollector(word, viewModel, 8))
            }
        }
    }
}
