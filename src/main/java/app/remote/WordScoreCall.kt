package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.WordScoreRequest
import com.dalvario.syrovio.data.remote.dto.WordScoreRequestResponse

internal class WordScoreCall(
    private val vocabulary: ServiceBundle,
    private val wordId: String,
    private val recordingKey: String,
    private val deckCardId: String,
) : suspend () -> WordScoreRequestResponse {
    /**
     * The word id goes into the path via Endpoints.Vocabulary.score; the recording key and the deck
     * card form the body.
     */
    override suspend operator fun invoke() = vocabulary.api.scoreWord(
        Endpoints.Vocabulary.score(wordId),
        WordScoreRequest(recordingKey, deckCardId),
    )
}
