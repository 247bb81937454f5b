package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/**
 * Fetches the scoring request for one word.
 */
class WordScoringLambda(
    private val repository: ServiceBundle,
    private val word: String,
) : suspend () -> Any? {
    /**
     * Result is untyped; the endpoint path is built from the word.
     */
    override suspend operator fun invoke(): Any? =
        repository.api.getWordScoringRequest(Endpoints.Vocabulary.scoringRequest(word))
}
