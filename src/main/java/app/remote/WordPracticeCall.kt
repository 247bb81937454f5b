/*
 * Sends one word practice request as a callable suspend object: invoking it builds the request
 * from the stored fields and posts it through the vocabulary bundle's API.
 */
package app.remote

import text.TextUtils2
import com.dalvario.syrovio.data.remote.dto.WordPracticeRequest
import com.dalvario.syrovio.data.remote.dto.WordPracticeResponse

/**
 * All fields are captured at construction, so each invocation resends the same request, and the
 * word is normalized again on every call.
 */
internal class WordPracticeCall(
    private val vocabulary: ServiceBundle,
    private val word: String,
    private val language: String,
    private val dialect: String,
    private val headwordId: String,
    private val recordingKey: String,
) : suspend () -> WordPracticeResponse {
    /**
     * Only the word is normalized with TextUtils2; the other fields are sent as given.
     */
    override suspend operator fun invoke() = vocabulary.api.practiceWord(
        WordPracticeRequest(
            word = TextUtils2.normalize(word),
            language = language,
            dialect = dialect,
            headwordId = headwordId,
            recordingKey = recordingKey,
        )
    )
}
