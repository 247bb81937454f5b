/*
 * Runs one of several suspend bodies picked by an integer kind, each casting the four captured
 * slots to the types that body expects and then calling a view model, repository or scorer. Most
 * bodies call a remote API (via apiCall or a repository method), then write the outcome into a
 * state flow or MutableState, or pass it to a callback held in a slot. Many bodies catch failures
 * themselves and turn them into state or a callback rather than throwing. The local-scoring body
 * creates and starts a second instance of this class (kind 3) in the scorer's scope. Every body
 * returns Unit, and any kind not listed, such as 0 or 21, runs searchMedia.
 */
package app.syrovio.tasks

import playback.SegmentPrefetcher
import com.dalvario.syrovio.data.model.WordTiming
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.account.AccountViewModel
import app.account.EditProfileState
import app.account.EditProfileViewModel
import app.discover.search.SearchViewModel
import app.errors.ErrorMessages
import app.language.LanguageManager
import app.ui.updatePreferences
import app.library.AddSourceUiState
import app.library.ImportViewModel
import app.library.LibraryUiState
import app.library.LibraryViewModel
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.ProcessState
import app.practice.ui2.ResolvedCard
import app.practice.ui2.ScoringCallbacks
import app.practice.ui2.ScoringStep
import app.remote.DeviceWordScoreCall
import app.remote.MediaDeleteCall
import app.toast.Failed
import app.toast.Loading
import app.toast.Loaded
import app.ui4.FeedbackViewModel
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.FeedbackCategory
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.DevicePhonemeScoreDto
import com.dalvario.syrovio.data.remote.dto.DeviceScoreResponse
import com.dalvario.syrovio.data.remote.dto.DeviceWordScoreRequest
import com.dalvario.syrovio.data.remote.dto.UpdatePreferencesRequest
import com.dalvario.syrovio.data.remote.dto.UpdateProfileRequest
import com.dalvario.syrovio.scoring.local.LocalScoreResult
import com.dalvario.syrovio.scoring.local.LocalScoringState
import com.dalvario.syrovio.scoring.local.NoSpeech
import com.dalvario.syrovio.scoring.local.RecordDeviceScoreCoroutine
import com.dalvario.syrovio.scoring.local.ScoreResult
import com.dalvario.syrovio.scoring.local.ScoredResult
import com.dalvario.syrovio.scoring.local.ScoringUnavailable
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Coroutine bodies chosen by [kind]. [p], [q], [r] and [s] hold the captured values;
 * the argument of [invoke] is the scope or value the body is started with.
 */
@Suppress("UNCHECKED_CAST")
class ShadowTaskLambda internal constructor(
    private var p: Any?,
    private var q: Any?,
    private var r: Any?,
    private var s: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * The argument is not read by any body. What each slot holds depends on kind, so a kind paired
     * with the wrong slot values fails with a ClassCastException at the first cast.
     */
    override suspend fun invoke(arg: Any?): Any? =
        when (kind) {
            3 -> reportDeviceScore()
            4 -> reportWordScores()
            6 -> openManageLink()
            7 -> saveProfile()
            8 -> sendFeedback()
            13 -> submitSource()
            14 -> deleteMedia()
            20 -> loadSegmentWords()
            22 -> scoreRecordingLocally()
            24 -> loadMoreResults()
            else -> searchMedia()
        }

    /**
     * Slots: p is the scorer, q the string sent with the score, r the ScoredResult whose json is
     * uploaded, and s a callback that receives the Int from recordFailureMessage. On success the
     * only effect is the log line with the request id.
     */
    private suspend fun reportDeviceScore(): Any? {
        val scorer = p as LocalScoringState
        try {
            val api = scorer.deviceScores
            // The invoke of a freshly built RecordDeviceScoreCoroutine is passed as a function
            // reference, so apiCall decides when the request runs.
            val response = apiCall(api.gson, RecordDeviceScoreCoroutine(api, q as String, (r as ScoredResult).json)::invoke)
            Log.i("local-scoring", "recorded as request " + (response as DeviceScoreResponse).requestId)
        } catch (e: Exception) {
            Log.w("local-scoring", "device-score failed: " + e.message)
            (s as (Int) -> Unit)(scorer.recordFailureMessage(e))
        }
        return Unit
    }

    /**
     * Slots: p scorer, q the card, r the word-scoring result, s the failure callback. The request
     * carries the deck card id and the overall score, and it is posted under the card's word id.
     */
    private suspend fun reportWordScores(): Any? {
        val scorer = p as LocalScoringState
        try {
            val repository = scorer.vocabulary
            val target = q as ResolvedCard
            val scores = r as ScoreResult.WordScoringResult
            // The cast of segments is unchecked, so the element types are not verified at this
            // point.
            val request = DeviceWordScoreRequest(target.deckCardId, scores.score, scores.segments as List<DevicePhonemeScoreDto>)
            apiCall(repository.gson, DeviceWordScoreCall(repository, target.wordId, request))
        } catch (e: Exception) {
            Log.w("local-scoring", "device word score failed: " + e.message)
            (s as (Int) -> Unit)(scorer.recordFailureMessage(e))
        }
        return Unit
    }

    /**
     * The busy flag is set before the URL fetch and cleared in finally, so it goes back to false
     * on success, on failure and on cancellation. The inner try also covers onUrl, so an exception
     * thrown by the URL handler triggers the s callback as well.
     */
    private suspend fun openManageLink(): Any? {
        val viewModel = q as AccountViewModel
        viewModel.isOpeningManageLink.value = true
        try {
            val onUrl = r as (Any?) -> Unit
            try {
                onUrl(viewModel.manageLinks.getLocalizedManageUrl())
            } catch (e: Exception) {
                (s as () -> Unit)()
            }
        } finally {
            viewModel.isOpeningManageLink.value = false
        }
        return Unit
    }

    /**
     * Steps run in a fixed order: name and country, then UI language, then avatar, then timezone.
     * A failure in any step except the server language sync stops the remaining steps and records
     * the error. Steps that already succeeded are not rolled back. s is called only when every
     * step completes.
     */
    private suspend fun saveProfile(): Any? {
        val form = r as EditProfileState
        val viewModel = q as EditProfileViewModel
        val state = viewModel.mutableState
        val languages = viewModel.languages
        val syncer = viewModel.syncer
        val profiles = viewModel.profiles
        try {
            val request = UpdateProfileRequest(form.displayName.trim(), null, form.country, null)
            syncer.applyProfileUpdate(profiles.updateProfile(request))
            val language = form.uiLanguage
            // The language is applied locally before the remote call and outside runCatching, so a
            // failure in setUiLanguage fails the whole save.
            if (language != viewModel.initialLanguage) {
                languages.setUiLanguage(language)
                // A failed language sync does not fail the save.
                runCatching {
                    // Only the second positional field is set, using the value from
                    // LanguageManager.queryValue. All other fields stay null.
                    val preferences = UpdatePreferencesRequest(
                        null, LanguageManager.queryValue(language), null, null, null, null, null, null, null, null,
                    )
                    apiCall(profiles.gson) { profiles.updatePreferences(preferences) }
                }
            }
            val avatar = form.pickedAvatar
            // A picked avatar wins over clearAvatar. When both are set, only the upload happens.
            if (avatar != null) {
                syncer.applyProfileUpdate(
                    viewModel.profiles.uploadAvatar(avatar.bytes, "image/jpeg", "avatar.jpg", avatar.sha256Base64),
                )
            } else if (form.clearAvatar) {
                syncer.applyProfileUpdate(profiles.updateProfile(UpdateProfileRequest(avatarUrl = "")))
            }
            val timezone = form.timezone
            // A null or unchanged timezone sends nothing. The local profile copy is updated only
            // after the server accepts the change, and a null profile stays null.
            if (timezone != null && timezone != viewModel.currentTimezone) {
                val preferences = UpdatePreferencesRequest(
                    timezone, null, null, null, null, null, null, null, null, null,
                )
                apiCall(profiles.gson) { profiles.updatePreferences(preferences) }
                syncer.profileState.update { profile -> profile?.copy(timezone = timezone) }
            }
            state.update { it.copy(saving = false) }
            (s as () -> Unit)()
        } catch (e: Exception) {
            state.update { it.copy(saving = false, error = ErrorMessages.describe(viewModel.context, e)) }
        }
        return Unit
    }

    /**
     * Slots: p view model, q category, r message (trimmed before sending), s an optional string.
     * On success the form moves to success and submitting ends.
     */
    private suspend fun sendFeedback(): Any? {
        val viewModel = p as FeedbackViewModel
        val state = viewModel._uiState
        try {
            viewModel.feedbackRepository.submitFeedback(q as FeedbackCategory, (r as String).trim(), s as String?, true)
            state.update { it.copy(submitting = false, success = true) }
        } catch (e: Exception) {
            state.update { it.copy(submitting = false, error = ErrorMessages.describe(viewModel.context!!, e)) }
        }
        return Unit
    }

    /**
     * No catch here, so any exception from submit propagates to whoever runs this body.
     */
    private suspend fun submitSource(): Any? {
        (q as ImportViewModel).submit(r as AddSourceUiState, s as () -> Unit)
        return Unit
    }

    /**
     * s holds the library state to put back if the delete fails. A successful delete changes no
     * state here.
     */
    private suspend fun deleteMedia(): Any? {
        val viewModel = q as LibraryViewModel
        val item = r as MediaItem
        runCatching {
            val repository = viewModel.mediaRepository
            apiCall(repository.gson, MediaDeleteCall(repository, item.id))
        }.onFailure {
            // Put the previous state back when the delete fails.
            viewModel.state.value = s as LibraryUiState
            // The fetch after restoring the state reloads the list from the server.
            viewModel.fetchLibrary()
        }
        return Unit
    }

    /**
     * r is the request that was current when paging began, and s is the next-page request. A
     * failed fetch and a stale page have the same result: only isLoadingMore is cleared.
     */
    private suspend fun loadMoreResults(): Any? {
        val request = s as MediaSearchRequest
        val viewModel = q as SearchViewModel
        val state = viewModel.uiState
        val page = runCatching { viewModel.discover.searchMedia(request) }.getOrNull()
        // Only append when no newer search replaced the one being paged.
        if (page != null && viewModel.currentRequest == r as MediaSearchRequest?) {
            // Advancing currentRequest means the next load-more compares against this page's
            // request.
            viewModel.currentRequest = request
            state.update { current ->
                val existing = (current.results.dataOrNull() as List<MediaItem>?) ?: emptyList()
                // Merging keeps the first occurrence of each id in order: existing [a, b] plus
                // page [b, c] gives [a, b, c]. Results that are not loaded count as an empty list.
                val merged = (existing + page.items).distinctBy { it.id }
                current.copy(results = Loaded(merged), hasMore = page.hasMore, isLoadingMore = false)
            }
        } else {
            state.update { it.copy(isLoadingMore = false) }
        }
        return Unit
    }

    /**
     * Slots: q an optional debounce in milliseconds, r the view model, s the request. delay is
     * cancellable, so a search cancelled during the debounce ends before any network call.
     */
    private suspend fun searchMedia(): Any? {
        val request = s as MediaSearchRequest
        val viewModel = r as SearchViewModel
        val context = viewModel.context
        val state = viewModel.uiState
        val debounceMillis = q as Long?
        if (debounceMillis != null) {
            delay(debounceMillis)
        }
        // Results that are already loaded stay visible while a new search runs. Only other states
        // switch to Loading.
        if (state.value.results !is Loaded<*>) {
            state.update { it.copy(results = Loading) }
        }
        runCatching { viewModel.discover.searchMedia(request) }
            .onSuccess { page ->
                viewModel.currentRequest = request
                state.update {
                    it.copy(results = Loaded(page.items), totalElements = page.totalElements, hasMore = page.hasMore)
                }
            }
            .onFailure { e ->
                if (e is CancellationException) {
                    throw e
                }
                // Message fallback order: the network exception's display message, then the
                // exception's own message, then the generic error string.
                val message = (e as? NetworkException)?.displayMessage(context)
                    ?: e.message
                    ?: context.getString(R.string.error_generic)
                state.update { it.copy(results = Failed(message)) }
            }
        return Unit
    }

    /**
     * Slots: p prefetcher, q first segment, r last segment, s the segments in that range. The
     * count is inclusive: idx 10 to 14 requests 5 segments.
     */
    private suspend fun loadSegmentWords(): Any? {
        val first = q as Segment
        val loader = p as SegmentPrefetcher
        try {
            val words = loader.mediaRepository.fetchListPage(loader.mediaId, first.idx, (r as Segment).idx - first.idx + 1)
            // Every segment in range gets an empty entry, so segments that come back without words
            // are still reported. Loaded entries replace those placeholders because the right-hand
            // map wins in plus.
            val placeholders: Map<Any?, Any?> =
                (s as List<Segment>).associate { segment -> segment.id to emptyList<Any?>() }
            val loaded: Map<Any?, Any?> = words.associate { segmentWords -> segmentWords.id to segmentWords.wordsJson }
            loader.onPrefetch((placeholders + loaded) as Map<String, List<WordTiming>>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // After a failure, the next prefetch time is pushed 5000 ms into the future.
            loader.nextPrefetchTimeMs = System.currentTimeMillis() + 5000L
        } finally {
            // prefetchInProgress is cleared on every exit, including cancellation, so loading can start
            // again.
            loader.prefetchInProgress = false
        }
        // This runs after success and after an ordinary failure, but not after cancellation, which
        // is rethrown above.
        loader.prefetchAround(loader.lastRequestedIndex)
        return Unit
    }

    /**
     * Slots: p view model, q the recording file, r the segment id, s a callback run when local
     * scoring is unavailable. A result is applied only if the same file is still the current
     * recording and the state is still SCORING. Otherwise it is dropped with no state change.
     */
    private suspend fun scoreRecordingLocally(): Any? {
        val segmentId = r as String
        val recording = q as File
        val viewModel = p as PracticeViewModel
        val uiState = viewModel.state
        val scorer = viewModel.deviceLane
        val result = scorer.tryLocalScore(recording, viewModel.mediaId, segmentId)
        // Ignore results for a recording that is no longer being scored.
        if (viewModel.recordingFile == recording && uiState.value.recordingState == ProcessState.SCORING) {
            when (result) {
                is LocalScoreResult -> {
                    val score = result.result
                    viewModel.reportScoreLatency(score.score)
                    viewModel.applyScore(score.score, segmentId)
                    val onError = ScoringCallbacks(8, viewModel)
                    // Reporting is launched in the scorer's scope, so the score is shown before
                    // the upload finishes and this body does not wait for it.
                    scorer.scope.launch {
                        // The slot order matches reportDeviceScore: scorer, segment id, scored
                        // result, failure callback.
                        ShadowTaskLambda(scorer, segmentId, score, onError, 3).invoke(this)
                    }
                }
                NoSpeech -> viewModel.setError(R.string.scoring_error_no_speech)
                ScoringUnavailable -> {
                    // The pending request id is cleared and the stage set to UPLOADING before s is
                    // called.
                    viewModel.pendingRequestId = null
                    uiState.update { it.copy(scoringStage = ScoringStep.UPLOADING) }
                    (s as () -> Unit)()
                }
            }
        }
        return Unit
    }
}
