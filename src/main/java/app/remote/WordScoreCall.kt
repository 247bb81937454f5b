package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.WordScoreRequest

internal class WordScoreCall(
    private val repository: ServiceBundle,
    private val word: String,
    private val score: String,
    private val source: String,
) {
    /**
     * The word goes into the path via Endpoints.Vocabulary.score; score and source form the body.
     */
    suspend fun call(): Any = repository.api.scoreWord(
        Endpoints.Vocabulary.score(word),
        WordScoreRequest(score, source),
    )
}
