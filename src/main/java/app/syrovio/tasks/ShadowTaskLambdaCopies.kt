// Library branches of ShadowTaskLambda, kept out of the build (listed in compile.excludes by the lead).
// Kinds 0, 1, 2, 5, 9, 10, 11, 12, 15, 16, 17, 18, 19 and 23 are copies of library internals:
// compose-ui scroll capture, lifecycle's repeatOnLifecycle/whenStateAtLeast lambdas, compose
// animation transitions and Animatable, kotlinx.coroutines stateIn/shareIn sharing, WorkManager's
// foreground updater, pointer-input scopes, foundation's text classifier, the Recomposer and frame
// loops, and a request drainer. They reach package-private lambda classes and private members of
// those libraries under compiler-made names, so they cannot compile against the real jars. No
// app code builds these kinds; their `when` lines and bodies stand here unchanged.
// Kind 21 (a thumbnail's aspect ratio into a state, for http thumbnails only) moved here too: the
// practice screen's own LaunchedEffect measures it with loadAspectRatio. Kinds 3, 4, 6, 7, 8, 14, 22
// and 24 are back in ShadowTaskLambda.kt. Below the class stands the original body of kind 13, whose
// work the import view model does (it writes an add-source form of another shape: step, mode, note,
// isPublic).
package app.syrovio.tasks

import app.ui.l0_2
import app.syrovio.tasks.e_2
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect
import app.ui4.h_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.ui.w_2
import app.library.ImportMode
import app.media.SegmentWordsLoader
import app.practice.ui.PracticePhase
import app.practice.ui2.PracticeViewModel
import app.practice.ui.UploadState
import app.practice.ui.loadThumbnailAspectRatio
import app.practice.ui.r1_2
import app.remote.m0_2
import app.remote.n0_2
import app.remote.n3
import com.dalvario.syrovio.scoring.local.LocalScore
import com.dalvario.syrovio.scoring.local.LocalScorer
import com.dalvario.syrovio.scoring.local.NoSpeech
import com.dalvario.syrovio.scoring.local.Scored
import com.dalvario.syrovio.scoring.local.ScoringUnavailable
import com.dalvario.syrovio.scoring.local.WordScoreTarget
import com.dalvario.syrovio.scoring.local.WordScores
import com.dalvario.syrovio.scoring.local.b_2
import java.io.File
import androidx.compose.runtime.MutableState
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
private class ShadowTaskLambdaCopies(
    private var p: Any?,
    private var q: Any?,
    private var r: Any?,
    private var s: Any?,
    private val kind: Int,
) {
    suspend fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> requestScrollCaptureImage()
            1 -> runLocked()
            2 -> runOnMainImmediate(arg)
            5 -> seekTransition(arg)
            9 -> applySharingCommand(arg)
            10 -> launchSharing()
            11 -> updateForegroundNotification()
            12 -> awaitPointerScope(arg)
            15 -> classifyText()
            16 -> runSessionCancellingPrevious(arg)
            17 -> animateToTarget()
            18 -> runFrameLoop(arg)
            19 -> runRecomposer()
            23 -> drainRequests(arg)
            21 -> loadThumbnailRatio()
            else -> throw IllegalArgumentException("kind $kind")
        }

    private suspend fun requestScrollCaptureImage(): Any? {
        val area = r as Rect
        val result = e_2.a(p as e_2, q as ScrollCaptureSession, IntRect(area.left, area.top, area.right, area.bottom))
        (s as Consumer<Any?>).accept((result as IntRect).toAndroidRect())
        return Unit
    }

    private suspend fun runLocked(): Any? {
        val mutex = r as Mutex
        val owner = s as a1.q_2
        // The whole block runs while holding the mutex, so blocks sharing it run one after
        // another.
        mutex.withLock {
            coroutineScope(a1.v0(owner, null, 2) as suspend CoroutineScope.() -> Any?)
        }
        return Unit
    }

    private suspend fun runOnMainImmediate(arg: Any?): Any? {
        val block = androidx.lifecycle.l0_2(
            q as androidx.lifecycle.t0_2,
            r as androidx.lifecycle.p_2,
            arg as CoroutineScope,
            s as a1.q_2,
            null,
            0,
        )
        // Main.immediate runs the block at once when already on the main thread, without a
        // redispatch.
        withContext(Dispatchers.Main.immediate, block as suspend CoroutineScope.() -> Any?)
        return Unit
    }

    private suspend fun seekTransition(arg: Any?): Any? {
        val scope = arg as CoroutineScope
        val state = q as u.y0_2
        val target = r as g7.j_2
        val fraction = state.i
        // A different target is handed to the transition. Only the current target is animated back
        // to 0 here.
        if (state.c.value != target) {
            val transition = state.e
            if (transition != null) {
                u.n0_2.a(state.l_2, u.s0_2(transition, state, target, null))
            }
        } else {
            // The value is in nanoseconds: 300_000_000 becomes 300 ms.
            val durationMillis = ((s as u.r1_2).l_2.value as Number).toLong() / 1000000
            val start = fraction.e()
            animate(
                start,
                0.0f,
                animationSpec = tween((fraction.e() * durationMillis).toInt()),
                block = h7.s_2(scope, state, target) as (Float, Float) -> Unit,
            )
        }
        return Unit
    }

    private suspend fun applySharingCommand(arg: Any?): Any? {
        val shared = r as MutableStateFlow<Any?>
        when (arg as SharingCommand) {
            SharingCommand.START -> (q as Flow<Any?>).collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // A reset writes s back as the value. When s is the pe.l0_2.a marker there is
                // nothing to write, so the reset throws instead.
                if (s === pe.l0_2.a) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                shared.value = s
            }
        }
        return Unit
    }

    private suspend fun launchSharing(): Any? {
        val upstream = q as Flow<Any?>
        val shared = r as MutableStateFlow<Any?>
        val started = p as SharingStarted
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started !== SharingStarted.Lazily) {
            // collectLatest cancels the collection started by one command as soon as the next
            // distinct command arrives.
            started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest { command ->
                ShadowTaskLambda(null, upstream, shared, s, 9).invoke(command)
            }
            return Unit
        }
        // Lazily waits for the first subscriber and then shares for good. Eagerly starts at once.
        // Any other strategy is driven by its commands through kind 9.
        shared.subscriptionCount.first { it > 0 }
        upstream.collect(shared)
        return Unit
    }

    private suspend fun updateForegroundNotification(): Any? {
        val workerClassName = (q as p8.p_2).c
        val worker = p as g8.t_2
        // A worker marked important must supply ForegroundInfo, otherwise this fails.
        val foregroundInfo = h8.g0_2.a(worker.a(), worker) as g8.m_2?
            ?: throw IllegalStateException(
                "Worker was marked important ($workerClassName) but did not provide ForegroundInfo",
            )
        g8.u_2.d().a(q8.j_2.a, "Updating notification for $workerClassName")
        val updater = r as q8.k_2
        val context = s as Context
        val id = worker.b.a
        val executor = updater.a.n as n7.s_2
        val future = u0.f_2.i(e0.u0_2(executor, h_2(updater, id, foregroundInfo, context, 1), 2))
        // A finished future is read at once, with the cause of an ExecutionException thrown in its
        // place. Otherwise the coroutine suspends until the listener resumes it.
        if (future.isDone) {
            try {
                return v3.g_2.g(future)
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
        }
        return suspendCancellableCoroutine { continuation ->
            future.a(h8.l(future, continuation, 1), v3.l.INSTANCE)
            continuation.invokeOnCancellation(a2.u0_2(27, future) as (Throwable?) -> Unit)
        }
    }

    private suspend fun awaitPointerScope(arg: Any?): Nothing {
        val block = bc.d_2(arg as u2.m0_2, q as (Any?) -> Any?, r as r0.b_2, s as r0.n_2, null, 8)
        coroutineScope(block as suspend CoroutineScope.() -> Nothing)
    }

    private suspend fun classifyText(): Any? {
        val owner = r as t0.q_2
        val classifier = owner.e.withLock {
            val current: TextClassifier? = owner.f
            // The existing classifier is reused unless it is null or destroyed. The lock keeps
            // creation to one caller at a time.
            if (current != null && !current.isDestroyed) {
                current
            } else {
                // Creation is given 300 ms and yields null on timeout.
                withTimeoutOrNull(300L, l0_2(owner, null, 10) as suspend CoroutineScope.() -> TextClassifier?)
            }
        }
        // Classification is given 200 ms. A timeout returns null rather than throwing.
        return withTimeoutOrNull(200L, r0.m_2(classifier, s, null) as suspend CoroutineScope.() -> Any?)
    }

    private suspend fun runSessionCancellingPrevious(arg: Any?): Any? {
        val scope = arg as CoroutineScope
        val holder = r as AtomicReference<t1.s_2?>
        val session = t1.s_2(scope.coroutineContext.job, (q as (CoroutineScope) -> Any?)(scope))
        // The previous session is cancelled and joined before this block runs, so two sessions
        // never overlap.
        val previous = holder.getAndSet(session)
        if (previous != null) {
            val job = previous.a
            job.cancel()
            job.join()
        }
        try {
            return (s as suspend (Any?) -> Any?)(session.b)
        } finally {
            // Clear the holder only while it still holds this session. If a newer session has
            // replaced it, that session is left in place.
            while (!holder.compareAndSet(session, null) && holder.get() === session) {
            }
        }
    }

    private suspend fun animateToTarget(): Any? {
        val animatable = q as Animatable<Any?, *>
        // Nothing happens when p is already the target, so the callback does not fire again.
        if (p == animatable.targetValue) {
            return Unit
        }
        animatable.animateTo(p, (r as State<AnimationSpec<Any?>>).value)
        (s as State<((Any?) -> Unit)?>).value?.invoke(animatable.value)
        return Unit
    }

    private suspend fun runFrameLoop(arg: Any?): Nothing {
        val scope = arg as CoroutineScope
        val durationScale = Ref.FloatRef()
        // Frames start at normal speed. A scale of 0 pauses the loop until animations are back on.
        durationScale.element = 1.0f
        while (true) {
            val onFrame = i0.a0_2(r as MutableState<*>, s as u.f0_2, durationScale, scope, 3)
            if (coroutineContext[u2.q1_2.n] != null) {
                throw ClassCastException()
            }
            coroutineContext.monotonicFrameClock.withFrameNanos(onFrame as (Long) -> Any?)
            if (durationScale.element == 0.0f) {
                // Wait until animations are enabled again.
                snapshotFlow(r1.v_2(5, scope) as () -> Any?).first(u.e0_2(2, null) as suspend (Any?) -> Boolean)
            }
        }
    }

    private suspend fun runRecomposer(): Any? {
        val observer = s as u2.u2_2
        val lifecycleOwner = r as androidx.lifecycle.u_2
        val recomposer = q as d1.d2_2
        try {
            val clock = (p as Ref.ObjectRef<*>).element as u2.y1_2?
            if (clock != null) {
                clock.o = me.a0_2.a(recomposer.x)
            }
            val block = bc.d_2(
                recomposer,
                d1.c2_2(recomposer, null),
                coroutineContext.monotonicFrameClock,
                null,
                1,
            )
            withContext(recomposer.a, block as suspend CoroutineScope.() -> Any?)
        } finally {
            // The observer is removed however the recomposer exits.
            lifecycleOwner.j().k(observer)
        }
        return Unit
    }

    private suspend fun drainRequests(arg: Any?): Any? {
        val owner = s as y.b3_2
        val scope = arg as CoroutineScope
        try {
            // Requests are handled one at a time until the scope stops being active.
            while (scope.isActive) {
                val request: y.n2_2 = owner.a_3
                val next = owner.f.g() as y.z2_2
                y.b3_2.c(owner, request, next)
            }
        } finally {
            // owner.g is cleared on every exit, including cancellation.
            owner.g = null
        }
        return Unit
    }
    private suspend fun loadThumbnailRatio(): Any? {
        val thumbnail = (q as MediaItem).thumbnail
        // Only non-blank thumbnails starting with lowercase "http" are measured.
        if (thumbnail != null && !thumbnail.isBlank() && thumbnail.startsWith("http", false)) {
            val ratio = s as MutableState<Float?>
            ratio.value = loadThumbnailAspectRatio(r as Context, thumbnail)
        }
        return Unit
    }
}
    private suspend fun submitSource(): Any? {
        val viewModel = q as ImportViewModel
        val state = viewModel.state
        val form = r as AddSourceUiState
        runCatching {
            val repository = viewModel.repository
            apiCall(
                repository.client,
                m0_2(repository, form.url.trim(), form.mode.key, form.isPublic, form.note, null),
            )
        }.onSuccess {
            // Any preview in progress is dropped together with the cleared form.
            viewModel.previewJob?.cancel()
            viewModel.pendingPreview = null
            state.update {
                it.copy(
                    step = 0,
                    url = "",
                    mode = ImportMode.AUDIO_ONLY,
                    showAdvanced = false,
                    detectedTitle = null,
                    isSubmitting = false,
                    error = null,
                    isUpgradeGate = false,
                    note = "",
                )
            }
            (s as () -> Unit)()
        }.onFailure { e ->
            state.update {
                it.copy(
                    isSubmitting = false,
                    error = ErrorMessages.describe(viewModel.context, e),
                    isUpgradeGate = (e as? NetworkException)?.isUpgradeGate == true,
                )
            }
        }
        return Unit
    }
}
