/*
 * Scores a recorded word along one of two paths: a practice word when targetText is set, otherwise
 * a deck word taken from resolved or created with quickAddCard. On-device scoring is tried first.
 * If it is not chosen or returns false, the recording is registered, uploaded on the IO dispatcher
 * and sent for scoring, and the returned request id is stored and passed to beginWordScore. Any
 * failure ends in setFailed.
 */
package app.practice.ui2

import app.learning.scoringErrorMessageRes
import app.remote.RecordingUploadLambda
import app.remote.WordPracticeCall
import app.remote.WordScoreCall
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.WordRecordingInitRequest
import com.dalvario.syrovio.scoring.local.WordTarget
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Uploads a word recording and requests its score. When on-device scoring
 * applies and succeeds, nothing is uploaded.
 */
internal class UploadRecordingCoroutine(
    private val repository: WordScoreViewModel,
    private val word: String,
    private val audioFile: File,
    private val locale: String,
) {
    suspend fun run() {
        try {
            val pending = repository.targetText
            // prepared is filled only on the deck path, so it is null whenever pending is set.
            val prepared = if (pending == null) repository.resolved ?: repository.quickAddCard(word) else null

            if (repository.deviceLane.shouldScoreWordOnDevice(repository.scoreRef)) {
                val resolved = prepared?.let { WordTarget(wordId = it.wordId, deckCardId = it.deckCardId) }
                val words = if (pending != null) repository.targetPhonemes else prepared?.phonemeSequence
                // The practice path prefers lastWord and falls back to localeTag.
                val language = if (pending != null) repository.lastWord ?: repository.localeTag else repository.localeTag
                if (repository.scoreOnDevice(
                        file = audioFile,
                        word = repository.uiState.value.word,
                        phonemes = words,
                        language = language,
                        context = null,
                    )
                ) return
            }

            val vocabulary = repository.vocabulary
            // The init response supplies both the upload URL and the recording key used by the
            // score request below.
            val init = apiCall(vocabulary.gson) { vocabulary.api.initWordRecording(WordRecordingInitRequest(locale)) }
            withContext(Dispatchers.IO, RecordingUploadLambda(audioFile = audioFile, contentType = locale, uploadUrl = init.uploadUrl, vocabulary = vocabulary))
            // The deck path scores by word and deck card ids, and the practice path sends the word
            // with language, dialect and pending as headwordId.
            val requestId = if (pending == null) {
                apiCall(
                    vocabulary.gson,
                    WordScoreCall(
                        vocabulary = vocabulary,
                        wordId = prepared!!.wordId,
                        recordingKey = init.recordingKey,
                        deckCardId = prepared.deckCardId,
                    ),
                ).requestId
            } else {
                apiCall(
                    vocabulary.gson,
                    WordPracticeCall(
                        vocabulary = vocabulary,
                        word = word,
                        language = repository.languageTag,
                        dialect = repository.localeTag,
                        headwordId = pending,
                        recordingKey = init.recordingKey,
                    ),
                ).requestId
            }
            repository.activeRequestKey = requestId
            repository.beginWordScore(requestId)
        } catch (error: Exception) {
            // Cancellation is rethrown so a cancelled job is not reported as a scoring failure.
            if (error is CancellationException) throw error
            // Only HTTP errors carry a code, and any other exception passes null to
            // scoringErrorMessageRes.
            val code = (error as? NetworkException.Http)?.code
            repository.setFailed(scoringErrorMessageRes(code?.toString()))
        }
    }
}
