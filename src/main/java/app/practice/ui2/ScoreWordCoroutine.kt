/*
 * Each mode reports back through WordScoreViewModel. Mode 0 sends the fetched row to the companion
 * score or error handler, keyed by word, while the collecting mode hands every session event to an
 * EventCollector that holds the word, the scope and the view model.
 */
package app.practice.ui2

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.apiCall
import app.learning.scoringErrorMessageRes
import app.remote.WordScoringLambda
import app.ui.EventCollector
import com.dalvario.syrovio.data.remote.dto.WordScoringRequestRow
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
                // A response that is not a WordScoringRequestRow throws on the cast and is
                // reported as the generic load error.
                runCatching { apiCall(vocabulary.gson, WordScoringLambda(vocabulary, word)) as WordScoringRequestRow }
                    .onSuccess { row ->
                        if (row.status == "completed" && row.score != null) {
                            WordScoreViewModel.onWordScoreReceived(repository, row.score, word)
                        } else {
                            WordScoreViewModel.onErrorReceived(repository, word, scoringErrorMessageRes(row.errorCode))
                        }
                    }
                    .onFailure { WordScoreViewModel.onErrorReceived(repository, word, R.string.scoring_error_load_score) }
            }
            1 -> {
                // Failures are ignored here.
                runCatching { repository.quickAddCard(word) }
            }
            else -> {
                // collect suspends here until the event flow ends or the coroutine is cancelled.
                repository.sessionSocket.events.collect(EventCollector(word, scope, repository))
            }
        }
    }
}
