/*
 * Runs one word-pronunciation attempt: record a take, make sure the word has a card (quick-adding
 * it when none is resolved), then score it on the device or, when that is unavailable, upload it
 * and wait for a socket result. Progress is kept in _uiState, whose stage goes from IDLE to
 * RECORDING and SCORING, then DONE or FAILED. Remote results are tied to activeRequestKey:
 * beginWordScore retains a socket key and starts a timeout and an event collector, the handlers
 * act only while the key still matches, and cancelJobs tears all of this down. scoreRef is charged
 * with the engine of each accepted result.
 */
package app.practice.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AudioPlayer
import app.audio.AudioRecorder
import app.audio.SpeechSynthesizer
import app.syrovio.tasks.ShadowTaskLambda
import app.remote.ServiceBundle
import app.ui.EventCollector
import com.google.gson.Gson
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.PhonemeScore
import com.dalvario.syrovio.data.model.ScoringEngine
import com.dalvario.syrovio.data.model.WordScoreResult
import com.dalvario.syrovio.data.model.toWordScoreResult
import com.dalvario.syrovio.data.remote.SessionWebSocket
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.QuickAddCardResponse
import com.dalvario.syrovio.data.remote.dto.QuickAddCardRequest
import com.dalvario.syrovio.data.remote.dto.WordScoreDto
import com.dalvario.syrovio.scoring.local.CreditCounter
import com.dalvario.syrovio.scoring.local.ScoreHolder
import com.dalvario.syrovio.scoring.local.NoSpeech
import com.dalvario.syrovio.scoring.local.ScoringUnavailable
import com.dalvario.syrovio.data.remote.dto.DevicePhonemeScoreDto
import com.dalvario.syrovio.scoring.local.LocalScoringState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt

class WordScoreViewModel internal constructor(
    val vocabulary: ServiceBundle,
    val sessionSocket: SessionWebSocket,
    @JvmField internal val recorder: AudioRecorder,
    @JvmField internal val recordingPlayer: AudioPlayer,
    private val speech: SpeechSynthesizer,
    val gson: Gson,
    @JvmField internal val deviceLane: LocalScoringState,
) : ViewModel() {
    /**
     * Exposed as an internal field so WordScoreCoroutine can clear the record notice through it.
     */
    @JvmField internal val _uiState = MutableStateFlow(WordPracticeUiState())
    val uiState: StateFlow<WordPracticeUiState> = _uiState.asStateFlow()

    val recordingState = recorder.recording
    val playingState = recordingPlayer.playingFlow

    /**
     * languageTag goes to quick-add and on-device scoring; localeTag goes to quick-add and speech.
     */
    var languageTag = "en"
    var localeTag = "en-US"

    /**
     * Once set, startRecording and saveWord reuse this card instead of quick-adding the word
     * again.
     */
    var resolved: ResolvedCard? = null
    var targetWord: String? = null
    var targetPhonemes: List<String>? = null
    var targetText: String? = null
    var recordingFile: File? = null
    /**
     * Id of the request whose results are accepted; null means none is.
     */
    var activeRequestKey: String? = null
    private var timeoutJob: Job? = null
    private var progressJob: Job? = null
    /**
     * Absolute wall-clock deadline in milliseconds for the current remote score.
     */
    private var deadlineMs: Long = 0
    /**
     * The socket key currently retained, released before another is taken so only one is held.
     */
    private var retainedKey: String? = null
    var lastWord: String? = null
    /**
     * Replaced by the lane's fetched budget (WordScoreCoroutine mode 1) when that is non-null, and
     * by a non-null context after a device score.
     */
    var scoreRef: CreditCounter = CreditCounter()

    /**
     * Results for any request other than activeRequestKey are dropped; once cancelJobs clears it,
     * late messages do nothing.
     */
    private fun onWordScore(dto: WordScoreDto, requestId: String) {
        if (activeRequestKey != requestId) {
            return
        }

        scoreRef.consumeSource(dto.engine)

        _uiState.update {
            it.copy(
                stage = PracticeStage.DONE,
                result = dto.toWordScoreResult(),
                errorRes = null,
            )
        }

        // Clearing the key here makes duplicate or late messages for this request no-ops.
        cancelJobs()
    }

    /**
     * A timeout firing after a result or cancel is a no-op because activeRequestKey no longer
     * matches.
     */
    private fun onWordScoreError(requestId: String, errorRes: Int) {
        if (activeRequestKey != requestId) {
            return
        }
        setFailed(errorRes)
    }

    suspend fun quickAddCard(word: String): ResolvedCard {
        // Tags are copied before the suspending call; a failed call throws to the caller without
        // touching the state.
        val language = languageTag
        val locale = localeTag
        val response: QuickAddCardResponse = apiCall(vocabulary.gson) {
            vocabulary.api.quickAddCard(QuickAddCardRequest(language, word, locale))
        }
        _uiState.update {
            it.copy(
                word = response.word,
                ipa = response.displayIpa,
            )
        }
        // The server's word and IPA replace the shown ones, and the card is cached for later
        // takes.
        return ResolvedCard(response.wordId, response.id, response.phonemeSequence).also { resolved = it }
    }

    /** Scores [file] on the device; returns false when on-device scoring is unavailable. */
    internal suspend fun scoreOnDevice(
        file: File,
        word: String,
        phonemes: List<String>?,
        language: String,
        context: CreditCounter?,
    ): Boolean {
        // Awaited first; the checks below run afterwards because a new take or a stop may have
        // happened in the meantime.
        val outcome = deviceLane.scoreWordLocally(file, word, phonemes, language)
        // Ignore outcomes for a recording that is no longer being scored
        if (recordingFile == file && _uiState.value.stage == PracticeStage.SCORING) {
            when (outcome) {
                is ScoreHolder -> {
                    val deviceScore = outcome.score
                    // roundToInt rounds half up, so 86.5 gives 87.
                    val overall = deviceScore.score.roundToInt()
                    // Each segment is cast to DevicePhonemeScoreDto; any other type throws here.
                    val phonemeScores = deviceScore.segments.map { it as DevicePhonemeScoreDto }.map { PhonemeScore(it.phoneme, it.score.roundToInt()) }
                    val result = WordScoreResult(overall, null, phonemeScores, ScoringEngine.DEVICE.wire)
                    scoreRef.consumeSource(result.engine)
                    _uiState.update {
                        it.copy(
                            stage = PracticeStage.DONE,
                            result = result,
                            errorRes = null,
                        )
                    }
                    // startRecording passes null, so scoreRef stays as it was there.
                    if (context != null) {
                        scoreRef = context
                    }
                    // The score is reported on the lane's scope (ShadowTaskLambda 4), so showing it does not wait; a failed report shows its message.
                    resolved?.let { card ->
                        val onError = { res: Int -> _uiState.update { it.copy(errorRes = res) } }
                        deviceLane.scope.launch { ShadowTaskLambda(deviceLane, card, deviceScore, onError, 4).invoke(this) }
                    }
                }
                // No speech is a handled outcome: it fails with its own message and returns true,
                // so nothing is uploaded.
                NoSpeech -> setFailed(R.string.scoring_error_no_speech)
                else -> return false
            }
            return true
        }
        // A stale outcome returns true, so no upload starts, except ScoringUnavailable, which
        // returns false.
        return outcome != ScoringUnavailable
    }

    internal fun beginWordScore(requestId: String) {
        // The timeout below waits deadlineMs minus now, about 20000 ms when launched at once.
        deadlineMs = System.currentTimeMillis() + SCORE_TIMEOUT_MS
        retainedKey?.let { sessionSocket.release(it) }
        val key = "wordscore:$requestId"
        retainedKey = key
        sessionSocket.retain(key)
        // If a result or cancel has already cleared or changed the key, this report is ignored.
        timeoutJob = viewModelScope.launch {
            delay(deadlineMs - System.currentTimeMillis())
            onWordScoreError(requestId, R.string.scoring_error_timeout)
        }
        progressJob = viewModelScope.launch {
            // Each message is parsed as a WordScoreDto; the first accepted one cancels this
            // collector through cancelJobs.
            // word.scoring.* events of this request reach onWordScoreReceived / onErrorReceived.
            sessionSocket.events.collect(EventCollector(requestId, this, this@WordScoreViewModel))
        }
    }

    /**
     * Can be called repeatedly; with everything already null, a second call does nothing.
     */
    fun cancelJobs() {
        timeoutJob?.cancel()
        timeoutJob = null
        progressJob?.cancel()
        progressJob = null
        retainedKey?.let { sessionSocket.release(it) }
        retainedKey = null
        activeRequestKey = null
    }

    fun stopRecording() {
        // Used when record() gives no file or no target word is set, returning the screen to IDLE.
        recorder.release(true)
        _uiState.update { it.copy(stage = PracticeStage.IDLE) }
    }

    fun setFailed(errorRes: Int) {
        _uiState.update {
            it.copy(
                stage = PracticeStage.FAILED,
                errorRes = errorRes,
            )
        }
        // A failure also stops the timeout and collector and releases the socket key.
        cancelJobs()
    }

    fun playWordAudio() {
        speech.speak(_uiState.value.word, localeTag)
    }

    fun startRecording() {
        // Ignores a second start while a take is already being recorded.
        if (_uiState.value.stage == PracticeStage.RECORDING) {
            return
        }
        // Stops playback of the previous take before the microphone starts.
        recordingPlayer.stop()
        // The level shown while recording is polled from the recorder (WordScoreCoroutine 2).
        viewModelScope.launch { recorder.recording.first { it }; WordScoreCoroutine(this@WordScoreViewModel, 2).run() }
        viewModelScope.launch {
            _uiState.update { it.copy(stage = PracticeStage.RECORDING, result = null, errorRes = null) }
            // A null file means no take was recorded; the stage goes back to IDLE.
            val file = recorder.record() ?: return@launch stopRecording()
            recordingFile = file
            // hasTake stays true even if the scoring that follows fails.
            _uiState.update { it.copy(stage = PracticeStage.SCORING, hasTake = true) }
            val word = targetWord ?: return@launch stopRecording()
            val card = try {
                resolved ?: quickAddCard(word)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope is not shown as a scoring failure;
                // any other error shows the generic message.
                if (e is CancellationException) throw e
                return@launch setFailed(R.string.scoring_error_generic)
            }
            val requestId = UUID.randomUUID().toString()
            // Set before scoring so that remote results for this id are accepted.
            activeRequestKey = requestId
            // false means on-device scoring could not handle the take, so it is uploaded for
            // remote scoring.
            if (!scoreOnDevice(file, word, card.phonemeSequence, languageTag, null)) {
                UploadRecordingCoroutine(this@WordScoreViewModel, word, file, "audio/mp4").run()
            }
        }
    }

    fun playOrStopRecording() {
        // Toggles: while playing it pauses; otherwise it loads the last take, if any, and resumes.
        if (recordingPlayer.playingFlow.value) {
            recordingPlayer.pause()
            return
        }
        recordingFile?.let { recordingPlayer.load(it) }
        recordingPlayer.resume()
    }

    /**
     * Opens a session on [word] (WordUpdateCoroutine): a new word drops the take, result and card of the previous one. The
     * dialog brings no dictionary headword, phoneme sequence or phoneme dialect, so the word is quick-added to the deck.
     */
    fun start(word: String, ipa: String?, dialect: String, sentence: String?, translation: String?, sentenceWords: List<String>?, clipId: String?) {
        // Only the first part of dialect becomes the language, for example "en-GB" gives "en".
        viewModelScope.launch { WordUpdateCoroutine(this@WordScoreViewModel, word, dialect.substringBefore('-'), dialect, null, ipa, null, null).invokeSuspend() }
    }

    /** Plays the last take and returns when it ends; cancelling stops it. */
    suspend fun playTake() {
        // Returns at once when there is no take.
        recordingPlayer.load(recordingFile ?: return)
        recordingPlayer.resume()
        try {
            recordingPlayer.playingFlow.first { !it }
        } finally {
            // Runs on normal end and on cancellation alike.
            recordingPlayer.stop()
        }
    }

    /**
     * Keeps the recorded take; only the stage, result and error are reset.
     */
    fun retry() = _uiState.update { it.copy(stage = PracticeStage.IDLE, result = null, errorRes = null) }

    /** Adds the word to the deck (the quick-add card) and marks it saved. */
    fun saveWord() {
        viewModelScope.launch {
            // A failed quick-add is swallowed, so savedToDeck stays false.
            runCatching { resolved ?: quickAddCard(_uiState.value.word) }
                .onSuccess { _uiState.update { it.copy(savedToDeck = true) } }
        }
    }

    override fun onCleared() {
        // Releases the recorder and player and then, through cancelJobs, the socket key and
        // pending jobs.
        recorder.release(true)
        recordingPlayer.release()
        cancelJobs()
    }

    companion object {
        /**
         * Static entry points that let the event collector reach the private result and error
         * handlers.
         */
        @JvmStatic fun onWordScoreReceived(viewModel: WordScoreViewModel, dto: WordScoreDto, requestId: String) =
            viewModel.onWordScore(dto, requestId)

        @JvmStatic fun onErrorReceived(viewModel: WordScoreViewModel, requestId: String, errorRes: Int) =
            viewModel.onWordScoreError(requestId, errorRes)

        const val SCORE_TIMEOUT_MS = 20_000L
    }
}
