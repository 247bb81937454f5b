package app.remote

import text.TextUtils2
import com.dalvario.syrovio.data.remote.dto.WordPracticeRequest

internal class WordPracticeCall(
    private val repository: ServiceBundle,
    private val word: String,
    private val targetLanguage: String,
    private val sourceLanguage: String,
    private val answer: String,
    private val hint: String,
) {
    /**
     * Only the word is normalized with TextUtils2; languages, answer and hint are sent as given.
     */
    suspend fun call(): Any = repository.api.practiceWord(
        WordPracticeRequest(
            word = TextUtils2.normalize(word),
            targetLanguage = targetLanguage,
            sourceLanguage = sourceLanguage,
            answer = answer,
            translationHint = hint,
        )
    )
}
