/*
 * Routes each value emitted into this collector to one of several handlers, chosen by the integer
 * kind fixed at construction. Owner and arg serve as that handler's collaborators through
 * unchecked casts. Handlers forward a derived value downstream, update view-model or Compose
 * state, or stop the upstream flow by throwing. A kind with no branch drops values silently, and a
 * mismatched owner or arg type fails with ClassCastException at the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.learning.scoringErrorMessageRes
import kotlinx.coroutines.flow.internal.AbortFlowException
import androidx.lifecycle.viewModelScope
import app.model.FlagState
import app.practice2.PracticeUi
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.ScoreWordCoroutine
import app.practice.ui2.ScoringStep
import app.practice.ui2.WordScoreViewModel
import app.screen.FlagStateSource
import com.dalvario.syrovio.data.remote.SessionEvent
import com.dalvario.syrovio.data.remote.dto.WordScoreDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several interaction and session-event streams;
 * [kind] selects how each emitted value is handled.
 */
class EventCollector(
    val owner: Any?,
    val arg: Any?,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The scope parameter is not stored; the request id becomes owner and the view model becomes
     * arg, matching the casts in kind 9.
     */
    constructor(requestId: String, scope: CoroutineScope, viewModel: WordScoreViewModel) : this(requestId, viewModel, 9)
    /**
     * Argument order is swapped so the downstream collector lands in owner and the flag in arg, as
     * onSubscriptionCount reads them.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(downstream, started, 5)
    /**
     * Kind 4 runs the action on each value before passing it downstream, so an action that throws
     * keeps that value from being forwarded.
     */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, action, 4)

    /** Emits [SharingCommand.START] once, on the first positive subscription count. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onSubscriptionCount(count: Int) {
        // Zero and negative counts are ignored; for example, counts 0, 2, 1 emit START only at 2,
        // because the shared flag stays set afterward.
        if (count > 0) {
            val started = arg as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (owner as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 0, 1 and 10, and any other unlisted value, fall through with no effect.
        when (kind) {
            2 -> {
                (owner as OnConstraintsStateChangedListener).onConstraintsStateChanged(
                    arg as WorkSpec,
                    value as ConstraintsState,
                )
            }
            3 -> {
                // Stores the first value matching the predicate and aborts the flow.
                val ok = (owner as suspend (Any?) -> Any?)(value)
                // A non-Boolean predicate result throws ClassCastException rather than counting as
                // false.
                if (ok as Boolean) {
                    (arg as Ref.ObjectRef<Any?>).element = value
                    // Passing this collector to the exception ties the abort to it, and values
                    // after the match are never collected.
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                (arg as suspend (Any?) -> Any?)(value)
                (owner as FlowCollector<Any?>).emit(value)
            }
            5 -> onSubscriptionCount((value as Number).toInt())
            6 -> {
                val m = value as Map<*, *>
                // A missing key and an explicit null value both yield FlagState(false, false), so
                // downstream always receives a non-null state.
                val obj = m[(arg as FlagStateSource).key] as FlagState?
                (owner as FlowCollector<Any?>).emit(
                    obj ?: FlagState(false, false),
                )
            }
            7 -> {
                // Animates when both offsets are specified and y changed, else snaps.
                val ev = value as Offset
                val raw = ev.packedValue
                val prev = owner as Animatable<Offset, *>
                val prevValue = prev.value
                // The mask clears the top bit of each 32-bit half before the comparison with the
                // fixed constant.
                val prevUnspecified = (prevValue.packedValue and 0x7fffffff7fffffffL) == 9205357640488583168L
                val newUnspecified = (raw and 0x7fffffff7fffffffL) == 9205357640488583168L
                // Only the low 32 bits are compared, which the comment above calls y, so a change
                // in the other half alone snaps instead of animating.
                val prevRaw = Float.fromBits((prevValue.packedValue and 0xFFFFFFFFL).toInt())
                val newRaw = Float.fromBits((raw and 0xFFFFFFFFL).toInt())
                if (prevUnspecified || newUnspecified || prevRaw == newRaw) {
                    prev.snapTo(ev)
                } else {
                    (arg as CoroutineScope).launch(
                        block = { prev.animateTo(Offset(raw)) },
                    )
                }
            }
            8 -> {
                val ev = value as SessionEvent
                val p = arg as PracticeViewModel
                val o = owner as String
                // Events for other request ids, or events without a non-null request_id, are
                // ignored.
                if (ev.payload.get("request_id")?.takeIf { !it.isJsonNull }?.asString == o) {
                    val type = ev.type
                    when (type) {
                        "scoring.rejected", "scoring.failed" -> {
                            val error = ev.payload.get("error_code")?.takeIf { !it.isJsonNull }?.asString
                            val msg = PracticeUi.scoringErrorResId(error, true)
                            PracticeViewModel.handleScoreError(p, o, true, msg)
                        }
                        "scoring.completed" -> PracticeViewModel.handleScoreError(p, o, false, null)
                        "scoring.vendor_degraded" -> if (p.pendingRequestId == o) {
                            p.state.update {
                                it.copy(scoringStage = ScoringStep.VENDOR_BUSY)
                            }
                            // Extends the deadline only once per request.
                            if (!p.awaitingScore) {
                                p.awaitingScore = true
                                // For example, a deadline of 60000 becomes 90000 on the first
                                // degraded event and stays there on later ones.
                                p.deadlineMs += 30_000L
                            }
                        }
                    }
                }
            }
            9 -> {
                val ev = value as SessionEvent
                val p = arg as WordScoreViewModel
                val o = owner as String
                if (ev.payload.get("request_id")?.takeIf { !it.isJsonNull }?.asString == o) {
                    val type = ev.type
                    when (type) {
                        "word.scoring.completed" -> {
                            // Parse failures become null instead of escaping emit, which would end
                            // the collection.
                            val dto = runCatching {
                                p.gson.fromJson(ev.payload, WordScoreDto::class.java)
                            }.getOrNull()
                            if (dto != null) {
                                WordScoreViewModel.onWordScoreReceived(p, dto, o)
                            } else if (p.activeRequestKey == o) {
                                p.viewModelScope.launch { ScoreWordCoroutine(0, p, o).run(this) }
                            }
                        }
                        "word.scoring.rejected", "word.scoring.failed" -> {
                            val error = ev.payload.get("error_code")?.takeIf { !it.isJsonNull }?.asString
                            WordScoreViewModel.onErrorReceived(
                                p, o, scoringErrorMessageRes(error),
                            )
                        }
                    }
                }
            }
            11 -> {
                val ev = value as Interaction
                // The list holds outstanding Focus interactions, Unfocus removes its matching
                // Focus, and the state reads true while any remain.
                val o = owner as ArrayList<Any>
                when (ev) {
                    is FocusInteraction.Focus -> o.add(ev)
                    is FocusInteraction.Unfocus -> o.remove(ev.focus)
                }
                (arg as MutableState<Boolean>).value = o.isNotEmpty()
            }
        }
    }
}
