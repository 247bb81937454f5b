/*
 * Runs several suspending bodies from one resumable object, each written as a hand-driven state
 * machine. invoke calls create to build a fresh instance for the same case, then starts it by
 * calling invokeSuspend with a Unit result. A body sets label before each suspending call made
 * through callSuspend and returns COROUTINE_SUSPENDED if that call suspends. When it resumes, the
 * awaited value arrives in result. Any state needed after the resume is parked in receiver first,
 * because locals do not survive the return.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.practice.ui2

import app.remote.MediaHistoryCall
import com.dalvario.syrovio.data.remote.apiCall
import androidx.compose.runtime.MutableState
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.dto.Playback
import com.dalvario.syrovio.data.remote.dto.PreferencesResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import app.learning.LanguageCatalog

/**
 * Several suspend lambda bodies sharing one class: [caseIndex] selects the body,
 * [label] holds the resume point of its state machine. Cases 4 to 10 are Compose Foundation's
 * scroll/drag/selection bodies, kept in PlaybackSuspendLambdaCopies.kt out of the build.
 */
@Suppress("UNCHECKED_CAST")
internal class PlaybackSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * 0 means not yet started, and 1 (or 2 in the job body) names the suspension point a resume
     * continues from; any other value makes the body throw.
     */
    private var label = 0
    private val caseIndex: Int
    /**
     * Mutable because it holds either the value given to create or state saved across a
     * suspension: the view model in case 2, the MutableState in case 3, the scope in the job body.
     */
    private var receiver: Any? = null
    private val first: Any?
    private val second: Any?

    constructor(
        receiver: Any?,
        first: Any?,
        second: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.first = first
        this.second = second
    }

    /**
     * Leaves receiver null; create fills it in afterwards through also when the case needs the
     * incoming value.
     */
    constructor(
        first: Any?,
        second: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
    }

    /**
     * Always selects caseIndex 11, which only the else branch of invokeSuspend handles.
     */
    constructor(
        job: Job,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.caseIndex = 11
        this.first = job
        this.second = block
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Cases 5 and 10 copy this instance's receiver, case 3 leaves it null, and cases 0 to 2, 4
        // and 6 to 9 take value as receiver. Any other index goes through the Job constructor, so
        // for example index 12 becomes 11.
        val created = when (caseIndex) {
            3 -> PlaybackSuspendLambda(first, second, continuation, 3)
            5 -> PlaybackSuspendLambda(receiver, first, second, continuation, 5)
            10 -> PlaybackSuspendLambda(receiver, first, second, continuation, 10)
            0, 1, 2, 4, 6, 7, 8, 9 ->
                PlaybackSuspendLambda(first, second, continuation, caseIndex).also { it.receiver = value }
            else ->
                PlaybackSuspendLambda(first as Job, second as Function2<Any?, Any?, Any?>, continuation)
                    .also { it.receiver = value }
        }
        return created as Continuation<Unit>
    }

    /**
     * Each call builds a new instance, so label starts at 0 even if this object already ran;
     * completion is resumed with the final result if the body suspends.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as PlaybackSuspendLambda).invokeSuspend(Result.success(Unit))

    /** Runs [block] with this lambda as its continuation; returns its value or [COROUTINE_SUSPENDED]. */
    private fun callSuspend(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> { val vm = first as MediaViewModel
                val uiState = vm.uiState
                val loaded: Result<List<*>>
                if (label != 0) {
                    // Catches a resume on an instance that never took its first step.
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume, result carries the fetched list or its failure; runCatching turns
                    // a failure into the Failed state instead of throwing.
                    loaded = runCatching { result.getOrThrow() as List<*> }
                } else {
                    result.getOrThrow()
                    // Keeps the current segments while Loading, so the previous list stays in
                    // state during the fetch.
                    uiState.update { MediaHistoryUiState(Loading, it.segments) }
                    val key = second as String
                    loaded = runCatching {
                        label = 1
                        val fetched = callSuspend { apiCall(vm.mediaRepository.gson) { MediaHistoryCall(vm.mediaRepository, key).call() }.content }
                        // This return leaves invokeSuspend itself, not just the runCatching block.
                        // label is already 1, so the next invokeSuspend takes the resume branch.
                        if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        fetched as List<*>
                    }
                }
                // Success replaces segments with the fetched list.
                loaded.onSuccess { list ->
                    uiState.update { MediaHistoryUiState(Loaded, list as List<Nothing>) }
                }
                // Failure keeps the old segments and shows the exception message, or the fixed
                // text when the message is null.
                loaded.onFailure { e ->
                    uiState.update { MediaHistoryUiState(Failed(e.message ?: "Failed to load"), it.segments) }
                }
                return Unit }
            1 -> { val vm = first as PracticeViewModel
                val dialect: Result<String?>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    dialect = runCatching { (result.getOrThrow() as PreferencesResponse).userDialect }
                } else {
                    result.getOrThrow()
                    dialect = runCatching {
                        label = 1
                        val fetched = callSuspend { vm.profileRepository.fetchSelfProfile() }
                        if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        (fetched as PreferencesResponse).userDialect
                    }
                }
                // Fallback order: a non-blank userDialect, then the canonical dialect for the
                // string in second, then "en-US". A failed fetch or a userDialect of "  " falls
                // through to the second step.
                vm.languageTag = dialect.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: LanguageCatalog.canonicalDialect(second as String)
                    ?: "en-US"
                return Unit }
            2 -> { val vm = first as PracticeViewModel
                val target: PracticeViewModel
                val fetched: Result<Any?>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // The view model saved in receiver before suspending is recovered here as the
                    // target.
                    target = receiver as PracticeViewModel
                    fetched = runCatching { result.getOrThrow() }
                } else {
                    result.getOrThrow()
                    target = vm
                    fetched = runCatching {
                        val mediaId = vm.mediaId
                        // Saved before label and the call, so the resume branch can read it back.
                        receiver = vm
                        label = 1
                        val playback = callSuspend { vm.mediaRepository.fetchPlayback(mediaId) }
                        if (playback === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        playback
                    }
                }
                // mapCatching also captures exceptions from load, setSpeed and the manifestUrl
                // assignment. The callback below therefore runs only when all three complete, and
                // any failure shows the audio load error.
                val loaded = fetched.mapCatching { value ->
                    val p = value as Playback
                    target.player.load(p.manifestUrl, p.cookie)
                    target.player.setSpeed(target.state.value.playbackRate)
                    target.manifestUrl = p.manifestUrl
                }
                // second is a no-argument callback, called only when load, setSpeed and the
                // manifestUrl assignment all completed.
                loaded.onSuccess { (second as Function0<*>).invoke() }
                loaded.onFailure {
                    // Writes to vm, which is the same object as target here.
                    vm.state.update { it.copy(errorRes = R.string.practice_error_load_audio) }
                }
                return Unit }
            3 -> { val progress: MutableState<Int>
                val count: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // The MutableState saved in receiver before suspending is restored here.
                    progress = receiver as MutableState<Int>
                    count = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    progress = second as MutableState<Int>
                    val source = first as ProgressSource
                    receiver = progress
                    label = 1
                    count = callSuspend { source.progressStore.readCount() }
                    if (count === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // A null count is shown as 0.
                progress.value = count as Int? ?: 0
                return Unit }
            else -> { val scope: Any?
                if (label != 0) {
                    if (label != 1) {
                        // label 2 means the block suspended and has now finished; its value is
                        // dropped and the body ends with Unit.
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.getOrThrow()
                        return Unit
                    }
                    scope = receiver
                    // At label 1, the job join just finished; getOrThrow rethrows if the join
                    // failed.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = receiver
                    val job = first as Job
                    receiver = scope
                    label = 1
                    // Waits for the job before the block runs; the value join returns is not used.
                    if (callSuspend { job.join() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val block = second as Function2<Any?, Any?, Any?>
                // Cleared before the block runs, so this object no longer holds the scope while
                // the block runs.
                receiver = null
                label = 2
                // The block gets this object as its continuation, so when it later completes, the
                // resume arrives with label 2 and returns Unit.
                if (block.invoke(scope, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED }
        }
    }
}
