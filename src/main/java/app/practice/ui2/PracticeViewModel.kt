package app.practice.ui2

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming
import com.dalvario.syrovio.data.remote.SessionWebSocket
import com.dalvario.syrovio.data.remote.dto.MediaViewedPayload
import com.dalvario.syrovio.data.remote.dto.ScoreDeliveryLatencyPayload
import com.dalvario.syrovio.scoring.local.DeviceLane
import com.dalvario.syrovio.scoring.local.LocalScoringPolicy
import com.dalvario.syrovio.scoring.local.PhonemeAllowance
import app.remote.MediaRepository
import app.remote.ProfileRepository
import app.data.RecordingRepository
import app.data.UserStore
import app.media.Player
import app.media.Recorder
import app.media.RecordingPlayer
import app.media.Speech
import playback.SegmentPrefetcher
import app.telemetry.Telemetry
import app.text.normalizeWord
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
class PracticeViewModel(
    savedStateHandle: SavedStateHandle,
    private val mediaRepository: MediaRepository,
    private val recordingRepository: RecordingRepository,
    private val sessionWebSocket: SessionWebSocket,
    private val telemetry: Telemetry,
    private val userStore: UserStore,
    private val profileRepository: ProfileRepository,
    private val player: Player,
    private val recorder: Recorder,
    private val recordingPlayer: RecordingPlayer,
    private val speech: Speech,
    private val deviceLane: DeviceLane,
    private val phonemeAllowance: PhonemeAllowance,
) : ViewModel() {
    private var scoringDeadlineJob: Job? = null
    private var scoreStreamJob: Job? = null
    private var scoringDeadline: Long = 0L
    private var scoreDelivered: Boolean = false
    private var scoringStartedAt: Long? = null
    private var retainedKey: String? = null
    private var uploadJob: Job? = null
    private var playerSourceId: String? = null
    private var recordingFile: File? = null
    private var scoringRequestId: String? = null
    private var activeSegmentId: String? = null

    /**
     * Throws IllegalStateException when the saved state has no mediaId, so the screen cannot run
     * without one.
     */
    private val mediaId: String = checkNotNull(savedStateHandle["mediaId"])

    private val state = MutableStateFlow(
        PracticeState(
            PracticeLoadState.Loading,
            null,
            emptyList(),
            emptyMap(),
            0,
            PracticeRecordingState.IDLE,
            UploadPhase.UPLOADING,
            null,
            1.0f,
            null,
            null,
            null,
        )
    )
    val uiState: StateFlow<PracticeState> = state.asStateFlow()

    val playerState = player.playbackState
    val playerProgress = player.progress
    val isPaused = MutableStateFlow(false)
    /**
     * Recording is offered only while the media is neither paused by the user nor playing.
     */
    val canRecord = combine(isPaused, player.isPlaying) { paused, playing -> !paused && !playing }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val recorderLevel = recorder.level
    val recordingPlayerState = recordingPlayer.state
    val canVideoPlay = userStore.userProfile.map { it?.tier?.canVideo == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, userStore.userProfile.value?.tier?.canVideo == true)
    val displayBadge = combine(userStore.badgeEnabled, userStore.userProfile) { enabled, profile -> enabled && profile != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    var languageTag = "en-US"

    /**
     * The lambdas read the state on each call, so the prefetcher always sees the latest segments
     * and index; fetched words replace any entry under the same segment id.
     */
    private val prefetcher = SegmentPrefetcher(
        mediaId,
        mediaRepository,
        viewModelScope,
        { state.value.segments },
        { state.value.activeSegmentIndex },
        { segmentId: String, words: List<WordTiming> ->
            state.update { it.copy(words = it.words + (segmentId to words)) }
        },
    )

    init {
        load()
        viewModelScope.launch {
            userStore.userProfile.collect { profile ->
                languageTag = profile?.language?.ifBlank { "en-US" } ?: "en-US"
            }
        }
    }

    fun load() {
        state.update { it.copy(loadState = PracticeLoadState.Loading) }
        viewModelScope.launch {
            val practice = mediaRepository.loadPractice(mediaId)
            state.update {
                it.copy(
                    loadState = PracticeLoadState.Ready,
                    media = practice.media,
                    segments = practice.segments,
                    words = practice.words,
                )
            }
            maybeTrackMediaViewed(practice.media)
        }
    }

    fun selectSegment(index: Int) {
        val segments = state.value.segments
        // Out-of-range indexes, including any index when there are no segments, are ignored.
        if (index < 0 || index >= segments.size) return
        // A recording still starting or running is dropped before switching, so it is never scored
        // against the newly selected segment.
        if (state.value.recordingState == PracticeRecordingState.RECORDING || state.value.recordingState == PracticeRecordingState.PREPARING) {
            recorder.release(recovered = true)
            resetScoring(keepUploadedSegment = false)
            state.update { it.copy(recordingState = PracticeRecordingState.IDLE) }
        }
        player.pause()
        state.update {
            it.copy(
                activeSegmentIndex = index,
                recordingState = PracticeRecordingState.IDLE,
                currentScore = null,
            )
        }
        prefetcher.onSegmentSelected(index)
        playSegment()
    }

    /** Lets the on-device scorer prepare the active segment when local scoring is available. */
    fun playSegment() {
        val segment = state.value.activeSegment ?: return
        val segmentId = segment.id
        if (deviceLane.canScoreLocally()) {
            deviceLane.scope.launch { deviceLane.consumeSource(mediaId, segmentId) }
        }
    }

    fun startRecording() {
        // Only an idle screen starts a recording, so a second tap while preparing is ignored.
        if (state.value.recordingState != PracticeRecordingState.IDLE) return
        player.pause()
        // PREPARING is set before the suspending start, which both blocks repeat calls and lets
        // selectSegment treat the start as in progress.
        state.update { it.copy(recordingState = PracticeRecordingState.PREPARING) }
        viewModelScope.launch {
            val started = recorder.start(languageTag)
            state.update {
                it.copy(
                    recordingState = if (started) PracticeRecordingState.RECORDING else PracticeRecordingState.IDLE,
                )
            }
        }
    }

    /** Stops whichever playback (media or own recording) is active. */
    fun stopRecording() {
        // Pauses whichever playback is active; with none active only the state is cleared.
        when (state.value.activePlayback) {
            null -> Unit
            PlaybackSource.MEDIA -> player.pause()
            PlaybackSource.RECORDING -> recordingPlayer.pause()
        }
        state.update { it.copy(activePlayback = null) }
    }

    fun cancelRecording() {
        stopRecording()
        recordingPlayer.stop()
        resetScoring(keepUploadedSegment = false)
        state.update {
            it.copy(
                recordingState = PracticeRecordingState.IDLE,
                currentScore = null,
            )
        }
    }

    fun saveRecording(recordedFile: File, durationMs: Long, mimeType: String, sampleRateHz: Int, transcript: String) {
        val segment = state.value.activeSegment ?: return
        viewModelScope.launch {
            recordingFile = recordedFile
            // The segment is captured here so the score is applied to the segment that was
            // recorded.
            activeSegmentId = segment.id
            val (startTimeMs, endTimeMs) = computeSegmentRange(segment, state.value.media)
            // Latency is measured from submission, so it includes the upload as well as scoring.
            scoringStartedAt = System.currentTimeMillis()
            recordingRepository.submit(mediaId, segment.id, recordedFile, durationMs, mimeType, sampleRateHz, transcript, startTimeMs, endTimeMs)
                .onSuccess { requestId ->
                    scoringRequestId = requestId
                    startScoreListening(requestId)
                }
                .onFailure { setError(R.string.scoring_error_generic) }
        }
    }

    /** Keeps the score channel for [requestId] open until a result arrives or the deadline passes. */
    private fun startScoreListening(requestId: String) {
        // Keeping the uploaded segment cancels only the earlier deadline and stream jobs; the
        // request id and segment just stored stay in place.
        resetScoring(keepUploadedSegment = true)
        scoreDelivered = false
        scoringDeadline = System.currentTimeMillis() + 120000L
        // Only one score key is retained at a time; the key of an earlier request is released
        // first.
        retainedKey?.let { sessionWebSocket.release(it) }
        val key = "score:$requestId"
        retainedKey = key
        sessionWebSocket.retain(key)
        scoringDeadlineJob = viewModelScope.launch {
            // 120000 ms gives a two-minute window; if no result cancels this job first, the
            // request ends with a terminal error.
            delay(scoringDeadline - System.currentTimeMillis())
            onScoreError(requestId, true, null)
        }
        scoreStreamJob = viewModelScope.launch {
            sessionWebSocket.scores(requestId).collect { score ->
                scoreDelivered = true
                // onScoreResult resets scoring, which cancels this collecting coroutine, so at
                // most one result is applied per request.
                onScoreResult(score, requestId)
            }
        }
    }

    fun resetScoring(keepUploadedSegment: Boolean) {
        scoringDeadlineJob?.cancel()
        scoringDeadlineJob = null
        scoreStreamJob?.cancel()
        scoreStreamJob = null
        // With keepUploadedSegment true the upload job, retained key, request id and segment
        // survive.
        if (!keepUploadedSegment) {
            uploadJob?.cancel()
            uploadJob = null
            retainedKey?.let { sessionWebSocket.release(it) }
            retainedKey = null
            scoringRequestId = null
            activeSegmentId = null
            scoreDelivered = false
        }
    }

    private fun onScoreResult(score: Score, requestId: String) {
        // Results for a request that has since been replaced or reset are ignored.
        if (scoringRequestId != requestId) return
        reportScoreLatency(score)
        applyScore(score, activeSegmentId)
        resetScoring(keepUploadedSegment = false)
        // Under WHEN_CLOUD_UNAVAILABLE the local model is unloaded once the cloud has delivered a
        // score.
        if (deviceLane.canScoreLocally() && deviceLane.settings.policy.value == LocalScoringPolicy.WHEN_CLOUD_UNAVAILABLE) {
            deviceLane.scope.launch { deviceLane.unloadModel() }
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
                    seg.copy(
                        attemptCount = seg.attemptCount + 1,
                        bestScore = maxOf(seg.bestScore ?: 0, score.overallScore),
                    )
                },
                recordingState = PracticeRecordingState.DONE,
                currentScore = score,
            )
        }
    }

    private fun onScoreError(requestId: String, terminal: Boolean, errorRes: Int?) {
        // Errors for a superseded request are ignored.
        if (scoringRequestId != requestId) return
        if (terminal) {
            setError(errorRes ?: R.string.scoring_error_generic)
            return
        }
        // A non-terminal error falls back to fetching the score once; if that fetch fails, nothing
        // changes.
        viewModelScope.launch {
            recordingRepository.getScore(requestId).onSuccess { score -> onScoreResult(score, requestId) }
        }
    }

    fun setError(messageRes: Int) {
        // Clearing the start time means a late result reports no latency.
        scoringStartedAt = null
        state.update {
            it.copy(
                recordingState = PracticeRecordingState.IDLE,
                errorRes = messageRes,
            )
        }
        resetScoring(keepUploadedSegment = false)
    }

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

    private fun reportScoreLatency(score: Score) {
        // Latency is reported at most once per submission, since the start time is cleared right
        // after.
        val startedAt = scoringStartedAt ?: return
        scoringStartedAt = null
        val elapsedMs = (System.currentTimeMillis() - startedAt).toInt()
        // A blank country is sent as null; any other is upper-cased.
        telemetry.track(
            "score_delivery_latency",
            ScoreDeliveryLatencyPayload(
                latencyMs = elapsedMs,
                engine = score.engine.wire,
                country = userStore.userProfile.value?.country?.takeIf { it.isNotBlank() }?.uppercase(),
            ),
        )
    }

    fun playWordClip(timing: WordTiming) {
        val segment = state.value.activeSegment
        // With no active segment the clip is capped only by the word's own end.
        val limitMs = segment?.endMs ?: timing.endMs
        val startMs = timing.startMs
        // Trims 70 ms off the word end but keeps at least 140 ms, capped at the segment end; a
        // word at 1000–1100 in a segment ending at 1500 plays 1000–1140.
        val endMs = minOf(limitMs, maxOf(startMs + 140, timing.endMs - 70))
        runWhenReady { player.playClip(startMs, endMs) }
    }

    /** Runs [action] at once, or after the media source has been loaded into the player again. */
    private fun runWhenReady(action: () -> Unit) {
        val sourceId = playerSourceId
        // The source is reloaded only when the player holds a different one; with no source id the
        // action runs at once.
        if (sourceId != null && player.loadedSourceId != sourceId) {
            viewModelScope.launch {
                player.load(sourceId)
                action()
            }
            return
        }
        action()
    }

    fun findWordTiming(text: String): WordTiming? {
        // Only media with word clips can be looked up.
        if (state.value.media?.hasWordClips != true) return null
        val normalizedWord = normalizeWord(text).lowercase()
        if (normalizedWord.isEmpty()) return null
        val current = state.value
        val activeSegmentId = current.activeSegment?.id
        // Only words of the active segment are searched, and for a repeated word the first
        // occurrence wins.
        val candidates = activeSegmentId?.let { current.words[it] }.orEmpty()
        return candidates.firstOrNull { normalizeWord(it.text).lowercase() == normalizedWord }
    }

    private fun computeSegmentRange(
        segment: Segment,
        media: MediaItem?,
    ): Pair<Int, Int> {
        // Padding is clamped to ±2000 ms; a positive value widens the range. Segment 1000–3000
        // with start pad 2500 and end pad −500 gives 0–2500.
        val leadInMs = (media?.startPadMs ?: 0).coerceIn(-2000, 2000)
        val trailOutMs = (media?.endPadMs ?: 0).coerceIn(-2000, 2000)
        val startTimeMs = (segment.startMs - leadInMs).coerceAtLeast(0)
        // The end stays at least 1 ms after the start, so negative padding never yields an empty
        // or reversed range.
        val endTimeMs = (segment.endMs + trailOutMs).coerceAtLeast(startTimeMs + 1)
        return startTimeMs to endTimeMs
    }

    override fun onCleared() {
        // The shared player is released only if it still holds this screen's source.
        playerSourceId?.let { sourceId ->
            if (player.loadedSourceId == sourceId) {
                player.release()
            }
        }
        recordingPlayer.release()
        recorder.release(recovered = true)
        resetScoring(keepUploadedSegment = false)
    }
}
