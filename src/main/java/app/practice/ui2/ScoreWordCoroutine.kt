package app.practice.ui2

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.apiCall
import app.learning.toScoringErrorRes
import app.remote.WordScoringLambda
import app.ui.ScoreWordCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Word coroutines of [WordScoreViewModel]: mode 0 loads the scoring result,
 * mode 1 prepares the quick-add result and any other mode collects the
 * session events.
 */
internal class ScoreWordCoroutine(
    private val mode: Int,
    private val repository: WordScoreViewModel,
    private val word: String,
) {
    suspend fun run(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val vocabulary = repository.vocabulary
                // Any thrown exception reports the generic load-score error, so no failure leaves
                // this mode.
                runCatching { apiCall(vocabulary.apiCallContext, WordScoringLambda(vocabulary, word)) }
                    .onSuccess { row ->
                        if (row.status == "completed" && row.score != null) {
                            // Only a completed row with a score counts; any other status goes to
                            // the error path with the row's error code.
                            onWordScoreReceived(repository, row.score, word)
                        } else {
                            onErrorReceived(repository, word, row.errorCode.toScoringErrorRes())
                        }
                    }
                    .onFailure { onErrorReceived(repository, word, R.string.scoring_error_load_score) }
            }
            1 -> {
                // Failures are ignored here.
                runCatching { prepareQuickAddResult(repository, word) }
            }
            else -> {
                // Suspends as long as the event flow keeps emitting.
                repository.sessionSocket.events.collect(ScoreWordCollector(word, scope, repository))
            }
        }
    }
}
