/*
 * Runs a practice screen for one media item. The practice data goes into one MutableStateFlow of
 * PracticeUiState, and the flows the UI reads are derived from it and from the player, recorder
 * and profile flows. A take moves recordingState from IDLE through PREPARING and RECORDING, and to
 * DONE once scored. scoreInCloud runs SubmitRecording, and startScoreListening then races a
 * deadline job against a stream job until handleScoreResult applies a score or a terminal
 * onScoreError sets an error. The public fields pendingRequestId, currentSegmentId and scoringJob
 * are handed to helper classes, and resetScoring clears them together on cancel, error, segment
 * change and cleanup.
 */
package app.practice.ui2

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming
import com.dalvario.syrovio.data.remote.SessionWebSocket
import com.dalvario.syrovio.data.remote.dto.MediaViewedPayload
import com.dalvario.syrovio.data.remote.dto.ScoreDeliveryLatencyPayload
import com.dalvario.syrovio.scoring.local.InstallStepTask
import com.dalvario.syrovio.scoring.local.LocalScoringState
import com.dalvario.syrovio.scoring.local.CloudLaneMode
import com.dalvario.syrovio.scoring.local.PhonemeAllowanceStore
import app.remote.MediaRepository
import app.remote.ProfileRepository
import app.remote.ListRepository
import app.remote.ProfileSyncer
import app.audio.ExoPlayerController
import app.audio.AudioRecorder
import app.audio.AudioPlayer
import app.audio.SpeechSynthesizer
import playback.SegmentPrefetcher
import app.practice.TelemetryRecorder
import app.practice.ui.LoadingMedia
import app.practice.ui.MediaLoadFailed
import app.practice.ui.MediaLoaded
import app.practice.ui.WordDetail
import app.text.normalizeWord
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.data.model.ReportReason
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * Practice screen for one media item: segment selection, recording, cloud/local scoring
 * and playback of the media, the own recording and single word clips.
 */
class PracticeViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    @JvmField val mediaRepository: MediaRepository,
    @JvmField val recordingRepository: ListRepository,
    @JvmField val sessionWebSocket: SessionWebSocket,
    private val telemetry: TelemetryRecorder,
    @JvmField val userStore: ProfileSyncer,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val player: ExoPlayerController,
    @JvmField val recorder: AudioRecorder,
    @JvmField val recordingPlayer: AudioPlayer,
    @JvmField val speech: SpeechSynthesizer,
    @JvmField internal val deviceLane: LocalScoringState,
    @JvmField val phonemeAllowance: PhonemeAllowanceStore,
) : ViewModel() {
    /**
     * Timeout job for the pending request; resetScoring cancels it so an answered or abandoned
     * request cannot later raise a timeout error.
     */
    private var scoringDeadlineJob: Job? = null
    private var scoreStreamJob: Job? = null
    /**
     * Absolute wall-clock time in milliseconds, set 120000 ms after startScoreListening begins.
     */
    var deadlineMs: Long = 0L
    /**
     * Set when handleScoreResult accepts a score, and cleared when listening restarts or on a full
     * reset.
     */
    private var scoreDelivered: Boolean = false
    /**
     * Wall-clock start of a cloud submit. reportScoreLatency reads it once and clears it, and
     * setError clears it, so a failed attempt reports no latency.
     */
    @JvmField var scoringStartedAt: Long? = null
    /**
     * Socket key "score:<requestId>" currently retained; it is released before a new retain and on
     * a full reset, so each retain is paired with one release.
     */
    private var retainedKey: String? = null
    @JvmField var scoringJob: Job? = null
    var manifestUrl: String? = null
    @JvmField var recordingFile: File? = null
    /**
     * Results and errors whose requestId differs from this are ignored; a full reset clears it so
     * late socket events for a cancelled request are dropped.
     */
    var pendingRequestId: String? = null
    /**
     * Segment a delivered score is counted against in applyScore; when null, no segment's counters
     * change but the score is still shown.
     */
    var currentSegmentId: String? = null
    var awaitingScore: Boolean = false

    /**
     * Required saved-state argument; checkNotNull throws IllegalStateException when it is absent.
     */
    @JvmField val mediaId: String = checkNotNull(savedStateHandle["mediaId"])

    /**
     * Starts in LoadingMedia with no media, empty segments and words, index 0, ProcessState.IDLE
     * and ScoringStep.UPLOADING.
     */
    @JvmField val state = MutableStateFlow(
        PracticeUiState(
            LoadingMedia,
            null,
            emptyList(),
            emptyMap(),
            0,
            ProcessState.IDLE,
            ScoringStep.UPLOADING,
            null,
            1.0f,
            null,
            null,
            null,
        )
    )
    /**
     * Read-only view for the UI; helper classes write through state itself.
     */
    val uiState: StateFlow<PracticeUiState> = state.asStateFlow()

    val playerState = player.bufferingFlow
    val playerProgress = player.positionFlow
    val isPaused = MutableStateFlow(false)
    /**
     * Recording is allowed only while neither the paused flag nor the player's playing flow is
     * set; it reads false until both flows have emitted.
     */
    val canRecord = combine(isPaused, player.playingFlow) { paused, playing -> !paused && !playing }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val recorderLevel = recorder.level
    val recordingPlayerState = recordingPlayer.playingFlow
    /**
     * Seeded from the current profile so the first read already matches it; a null profile, tier
     * or flag counts as false.
     */
    val canVideoPlay = userStore.profileFlow.map { it?.tier?.canVideo == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, userStore.profileFlow.value?.tier?.canVideo == true)
    /**
     * True only when the local scoring setting is enabled and a profile is present.
     */
    val displayBadge = combine(deviceLane.settings.enabled, userStore.profileFlow) { enabled, profile -> enabled && profile != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Passed to recorder.start; the init collector keeps it in step with the profile, falling back
     * to "en-US" when the language is missing or blank.
     */
    var languageTag = "en-US"

    /**
     * Segments and words are read through lambdas at call time, so prefetching always sees the
     * latest state rather than a copy taken here.
     */
    private val prefetcher = SegmentPrefetcher(
        mediaId,
        mediaRepository,
        viewModelScope,
        { state.value.segments },
        { state.value.words },
        { ScoringCallbacks(7, this)(it) },
    )

    /**
     * load starts first; the two collectors then run in viewModelScope until the view model is
     * cleared.
     */
    init {
        load()
        viewModelScope.launch { ScoringPoller(2, this@PracticeViewModel).run() }
        viewModelScope.launch {
            userStore.profileFlow.collect { profile ->
                languageTag = profile?.language?.ifBlank { "en-US" } ?: "en-US"
            }
        }
    }

    /**
     * Setting LoadingMedia first lets a retry show loading again after a failure.
     */
    fun load() {
        state.update { it.copy(load = LoadingMedia) }
        viewModelScope.launch {
            // Any exception becomes MediaLoadFailed with its message, which may be null, and
            // return@launch skips the state update and telemetry below.
            val practice = runCatching { mediaRepository.loadPractice(mediaId) }
                .getOrElse { e -> state.update { it.copy(load = MediaLoadFailed(e.message)) }; return@launch }
            state.update {
                it.copy(
                    load = MediaLoaded(practice),
                    media = practice.media,
                    segments = practice.segments,
                    words = practice.words,
                )
            }
            // Tracked after each successful load, so a retried load reports the view again.
            maybeTrackMediaViewed(practice.media)
        }
    }

    /**
     * An index outside the list is ignored; with 3 segments, index 3 or -1 returns at once.
     */
    fun selectSegment(index: Int) {
        val segments = state.value.segments
        if (index < 0 || index >= segments.size) return
        // A take in progress is discarded: the recorder is released and all scoring state is reset
        // before the switch.
        if (state.value.recordingState == ProcessState.RECORDING || state.value.recordingState == ProcessState.PREPARING) {
            recorder.release(recovered = true)
            resetScoring(keepUploadedSegment = false)
            state.update { it.copy(recordingState = ProcessState.IDLE) }
        }
        player.pause()
        // Changing segment always clears the shown score and leaves the recorder idle.
        state.update {
            it.copy(
                activeSegmentIndex = index,
                recordingState = ProcessState.IDLE,
                currentScore = null,
            )
        }
        prefetcher.prefetchAround(index)
        playSegment()
    }

    /** Lets the on-device scorer prepare the active segment when local scoring is available. */
    fun playSegment() {
        // Without an active segment there is nothing to prepare.
        val segment = state.value.activeSegment ?: return
        val segmentId = segment.id
        // The install task runs on the local lane's own scope, not viewModelScope, so leaving the
        // screen does not cancel it.
        if (deviceLane.canScoreLocally()) {
            deviceLane.scope.launch { InstallStepTask(1, deviceLane).run() }
        }
    }

    fun startRecording() {
        // Only an idle screen starts a take; taps while preparing, recording or done are ignored.
        if (state.value.recordingState != ProcessState.IDLE) return
        player.pause()
        // PREPARING is set before the suspending start call, so a second tap in that gap hits the
        // IDLE guard.
        state.update { it.copy(recordingState = ProcessState.PREPARING) }
        viewModelScope.launch {
            val started = recorder.start(languageTag)
            state.update {
                it.copy(
                    recordingState = if (started) ProcessState.RECORDING else ProcessState.IDLE,
                )
            }
            // The level meter follows the microphone while the take runs.
            if (started) ScoringPoller(3, this@PracticeViewModel).run()
        }
    }

    /** Stops whichever playback (media or own recording) is active. */
    fun stopRecording() {
        when (state.value.abPlaying) {
            null -> Unit
            RecordMode.ORIGINAL -> player.pause()
            RecordMode.RECORDING -> recordingPlayer.pause()
        }
        // Cleared even when nothing was playing, so the A/B state is always reset.
        state.update { it.copy(abPlaying = null) }
    }

    fun cancelRecording() {
        stopRecording()
        // The recorder is released only while a take is active; after DONE it is left as is.
        if (state.value.recordingState == ProcessState.RECORDING || state.value.recordingState == ProcessState.PREPARING) {
            recorder.release(recovered = true)
        }
        recordingPlayer.stop()
        resetScoring(keepUploadedSegment = false)
        state.update {
            it.copy(
                recordingState = ProcessState.IDLE,
                currentScore = null,
            )
        }
    }

    /**
     * Sends the take to the cloud: presign, upload, complete, score request, then listening
     * (SubmitRecording).
     */
    fun scoreInCloud(recordedFile: File, sha256: String, contentType: String, durationMs: Int, sizeBytes: Long) {
        // The segment is captured now, so selecting another segment while the upload runs does not
        // change which one is submitted.
        val segment = state.value.activeSegment ?: return
        // Stored so a full reset cancels the submit chain.
        scoringJob = viewModelScope.launch {
            recordingFile = recordedFile
            scoringStartedAt = System.currentTimeMillis()
            SubmitRecording(this@PracticeViewModel, segment, durationMs, contentType, recordedFile, sizeBytes, sha256).run()
        }
    }

    /** Keeps the score channel for [requestId] open until a result arrives or the deadline passes. */
    fun startScoreListening(requestId: String) {
        // Cancels only the previous deadline and stream jobs; the submit job, pending request id
        // and target segment are kept.
        resetScoring(keepUploadedSegment = true)
        scoreDelivered = false
        awaitingScore = false
        deadlineMs = System.currentTimeMillis() + 120000L
        // Releasing the old key before retaining the new one keeps at most one score channel held.
        retainedKey?.let { sessionWebSocket.release(it) }
        val key = "score:$requestId"
        retainedKey = key
        sessionWebSocket.retain(key)
        scoringDeadlineJob = viewModelScope.launch {
            // Waits about 120000 ms; delay returns at once if the deadline has already passed.
            delay(deadlineMs - System.currentTimeMillis())
            // A timeout is terminal, and onScoreError ignores it if this request is no longer
            // pending.
            onScoreError(requestId, true, R.string.scoring_error_timeout)
        }
        scoreStreamJob = viewModelScope.launch {
            // The socket events of this request end in a fetch of the score (ScoreFetcher 0),
            // which applies it through handleScoreResult.
            ScoreFetcher(1, this@PracticeViewModel, requestId).run()
        }
    }

    /**
     * With keepUploadedSegment true only the listening jobs stop; with false the submit job,
     * socket retain and request identity are cleared too.
     */
    fun resetScoring(keepUploadedSegment: Boolean) {
        scoringDeadlineJob?.cancel()
        scoringDeadlineJob = null
        scoreStreamJob?.cancel()
        scoreStreamJob = null
        if (!keepUploadedSegment) {
            scoringJob?.cancel()
            scoringJob = null
            retainedKey?.let { sessionWebSocket.release(it) }
            retainedKey = null
            pendingRequestId = null
            currentSegmentId = null
            scoreDelivered = false
        }
    }

    fun handleScoreResult(score: Score, requestId: String) {
        // Scores for any other or already settled request are dropped, so a duplicate delivery is
        // ignored after the reset below.
        if (pendingRequestId != requestId) return
        scoreDelivered = true
        // Latency is reported before the reset, while scoringStartedAt still holds this submit's
        // start.
        reportScoreLatency(score)
        applyScore(score, currentSegmentId)
        resetScoring(keepUploadedSegment = false)
        // In the WHEN_CLOUD_UNAVAILABLE mode a cloud answer leaves the local model unused, so it
        // is unloaded on the lane's scope.
        if (deviceLane.canScoreLocally() && deviceLane.settings.GWRoute.value == CloudLaneMode.WHEN_CLOUD_UNAVAILABLE) {
            deviceLane.scope.launch { deviceLane.engine.unloadModel() }
        }
    }

    fun applyScore(
        score: Score,
        segmentId: String?,
    ) {
        state.update { current ->
            current.copy(
                segments = current.segments.map { seg ->
                    if (seg.id != segmentId) return@map seg
                    // A null best counts as 0: a first score of 72 gives 72, and a later 65 leaves
                    // it at 72.
                    seg.copy(
                        attemptCount = seg.attemptCount + 1,
                        bestScore = maxOf(seg.bestScore ?: 0, score.overallScore),
                    )
                },
                recordingState = ProcessState.DONE,
                currentScore = score,
            )
        }
    }

    /**
     * Stale errors are ignored through the same request id check as results.
     */
    private fun onScoreError(requestId: String, terminal: Boolean, errorRes: Int?) {
        if (pendingRequestId != requestId) return
        if (terminal) {
            // A terminal error with no message falls back to the generic scoring error.
            setError(errorRes ?: R.string.scoring_error_generic)
            return
        }
        // A non-terminal error fetches the score directly instead of waiting for the socket.
        viewModelScope.launch {
            ScoreFetcher(0, this@PracticeViewModel, requestId).run()
        }
    }

    /**
     * Clearing scoringStartedAt first means a failed attempt never reports latency; the full reset
     * then drops the request.
     */
    fun setError(messageRes: Int) {
        scoringStartedAt = null
        state.update {
            it.copy(
                recordingState = ProcessState.IDLE,
                errorRes = messageRes,
            )
        }
        resetScoring(keepUploadedSegment = false)
    }

    /**
     * The media type is sent as its enum name in lower case.
     */
    private fun maybeTrackMediaViewed(media: MediaItem) {
        telemetry.track(
            "media_viewed",
            MediaViewedPayload(
                mediaId = media.id,
                mediaType = media.mediaType.name.lowercase(),
                title = media.title,
                platform = media.platform,
                durationMs = media.durationMs,
                language = media.language,
            ),
        )
    }

    internal fun reportScoreLatency(score: Score) {
        val startedAt = scoringStartedAt ?: return
        scoringStartedAt = null
        // Elapsed wall-clock milliseconds from the submit start; the country is sent upper-cased,
        // or null when it is blank or missing.
        val elapsedMs = (System.currentTimeMillis() - startedAt).toInt()
        telemetry.track(
            "score_delivery_latency",
            ScoreDeliveryLatencyPayload(
                endToEndMs = elapsedMs,
                engine = score.engine.wire,
                country = userStore.profileFlow.value?.country?.takeIf { it.isNotBlank() }?.uppercase(),
            ),
        )
    }

    fun playWordClip(timing: WordTiming) {
        val segment = state.value.activeSegment
        val limitMs = segment?.endMs ?: timing.endMs
        val startMs = timing.startMs
        // The clip trims 70 ms off the word's end but lasts at least 140 ms, and never runs past
        // the segment end. For a word from 1000 to 1500 inside a segment ending at 3000, the clip
        // is 1000 to 1430. For a word from 1000 to 1100, it is 1000 to 1140. Without an active
        // segment the limit is the word's own end, so that word plays 1000 to 1100.
        val endMs = minOf(limitMs, maxOf(startMs + 140, timing.endMs - 70))
        runWhenReady { player.setClipRange(startMs, endMs) }
    }

    /** Runs [action] at once, or after the media's playback has been loaded into the player. */
    fun runWhenReady(action: () -> Unit) {
        // The playback is loaded (PlaybackSuspendLambda 2) only when the player holds none; then
        // the action runs once it is ready. Any failure shows the audio load error.
        if (manifestUrl == null || player.player == null) {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = PlaybackSuspendLambda(this, action, null, 2) as suspend CoroutineScope.() -> Unit)
            return
        }
        action()
    }

    /**
     * Returns null when the media has no word clips or when the text normalizes to nothing.
     */
    fun findWordTiming(text: String): WordTiming? {
        if (state.value.media?.hasWordClips != true) return null
        val normalizedWord = normalizeWord(text).lowercase()
        if (normalizedWord.isEmpty()) return null
        val current = state.value
        val activeSegmentId = current.activeSegment?.id
        // Only words of the active segment are searched; with no active segment the list is empty
        // and the result is null.
        val candidates = activeSegmentId?.let { current.words[it] }.orEmpty()
        // Both sides go through normalizeWord and lower-casing, and the first match wins when a
        // word repeats.
        return candidates.firstOrNull { normalizeWord(it.text).lowercase() == normalizedWord }
    }

    companion object {
    @JvmStatic fun computeSegmentRange(
        segment: Segment,
        media: MediaItem?,
    ): Pair<Int, Int> {
        // Pads are clamped to ±2000 ms. For a segment from 500 to 3000 with pads 800 and 5000, the
        // start clamps to 0 and the end pad to 2000, giving 0 to 5000.
        val leadInMs = (media?.startPadMs ?: 0).coerceIn(-2000, 2000)
        val trailOutMs = (media?.endPadMs ?: 0).coerceIn(-2000, 2000)
        val startTimeMs = (segment.startMs - leadInMs).coerceAtLeast(0)
        // A negative end pad can move the end before the start; a segment from 1000 to 1200 with
        // end pad -2000 ends at 1001, so the range always keeps positive length.
        val endTimeMs = (segment.endMs + trailOutMs).coerceAtLeast(startTimeMs + 1)
        return startTimeMs to endTimeMs
    }

    /** Socket outcome of a score request (EventCollector 8); see onScoreError. */
    @JvmStatic fun handleScoreError(viewModel: PracticeViewModel, requestId: String, terminal: Boolean, errorRes: Int?) =
        viewModel.onScoreError(requestId, terminal, errorRes)
    }

    // The practice screen's members.
    /** True while phoneme detail is locked for the plan (PhonemeScoringGate). */
    @Suppress("UNCHECKED_CAST")
    val permit = combine(userStore.billingFlow, userStore.profileFlow, PhonemeScoringGate(3, null) as suspend (BillingSummary?, UserProfile?) -> Boolean)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * True only in the SCORING state.
     */
    val isProcessing = state.map { it.recordingState == ProcessState.SCORING }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Index of the word of the active segment the media has reached, or -1. */
    val highlightedIndex = combine(player.positionFlow, state) { positionMs, s ->
        s.activeSegment?.let { s.words[it.id] }.orEmpty().indexOfLast { it.startMs <= positionMs }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * Falls back to "en" only when the profile is null; a blank language is returned unchanged,
     * unlike languageTag.
     */
    val nativeLanguage: String
        get() = userStore.profileFlow.value?.language ?: "en"

    /** Starts a take when idle; stops and scores the running one (ScoringFlowAction 1). */
    fun toggleRecording() {
        // Taps while preparing, scoring or done do nothing.
        when (state.value.recordingState) {
            ProcessState.IDLE -> startRecording()
            ProcessState.RECORDING -> ScoringFlowAction(this, 1).invoke()
            else -> Unit
        }
    }

    fun togglePlayback() {
        ScoringFlowAction(this, 0).invoke()
    }

    fun playSegmentRange(action: () -> Unit) = runWhenReady(action)

    /** Clears the shown message (ScoringFlowAction 5). */
    fun dismissMessage() {
        ScoringFlowAction(this, 5).invoke()
    }

    /**
     * The manifest URL is included only when a timing was found, so a detail without a clip
     * carries no source.
     */
    fun lookUpWord(word: String): WordDetail = findWordTiming(word).let { WordDetail(word, it, manifestUrl?.takeIf { _ -> it != null }) }

    /**
     * The sentence and index are accepted but the result depends only on the word.
     */
    fun lookUpWord(word: String, sentenceText: String, wordIndex: Int): WordDetail = lookUpWord(word)

    fun playWordClip(detail: WordDetail) {
        // Details without a timing play nothing.
        detail.timing?.let { playWordClip(it) }
    }

    /** True when the report was accepted. */
    suspend fun submitReport(target: ReportTarget, reason: ReportReason, comment: String): Boolean =
        runCatching { ReportSubmitter(mediaRepository, target)(comment, reason.name.lowercase()) }.isSuccess

    /** Leaving the screen finishes the session (ScoringFlowAction 3). */
    fun onScreenDisposed() {
        ScoringFlowAction(this, 3).invoke()
    }

    /**
     * Cancelling the take also resets scoring and releases any socket retain before the player is
     * paused.
     */
    fun finishSession() {
        cancelRecording()
        player.pause()
    }

    fun restartPlayback() {
        // Re-selecting the same index pauses, clears the score, prefetches and prepares the
        // segment again, and discards a running take.
        selectSegment(state.value.activeSegmentIndex)
    }

    override fun onCleared() {
        // The shared player is released only if it still holds this screen's manifest, so a player
        // another screen has moved on to is left alone.
        manifestUrl?.let { sourceId ->
            if (player.manifestUrl == sourceId) player.release()
        }
        recordingPlayer.release()
        recorder.release(recovered = true)
        // The full reset cancels any remaining scoring jobs and releases the socket retain.
        resetScoring(keepUploadedSegment = false)
    }
}
