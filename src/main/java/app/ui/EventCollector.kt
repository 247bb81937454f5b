package app.ui

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.learning.scoringErrorMessageRes
import kotlinx.coroutines.flow.internal.AbortFlowException
import androidx.lifecycle.viewModelScope
import app.catalog.ProductList
import app.learning.RequestUi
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
    constructor(requestId: String, scope: CoroutineScope, viewModel: WordScoreViewModel) : this(requestId, viewModel, 9)
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(downstream, started, 5)
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, action, 4)

    /** Emits [SharingCommand.START] once, on the first positive subscription count. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = arg as Ref.BooleanRef
            // The shared flag makes START go out at most once per BooleanRef, even if the count
            // drops to zero and rises again.
            if (!started.element) {
                started.element = true
                (owner as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Forwards press interactions shifted by the mapper's offset.
                val p = arg as OffsetPressMapper
                val b = p.presses
                val ev = value as Interaction
                val observed = when (ev) {
                    is PressInteraction.Press -> {
                        val e = PressInteraction.Press(ev.pressPosition + p.offset)
                        // The shifted press is stored under the original so a later release or
                        // cancel carrying the original maps to the shifted one; one with no stored
                        // press passes through unchanged.
                        b[ev] = e
                        e
                    }
                    is PressInteraction.Cancel -> (b.remove(ev.press) as PressInteraction.Press?)?.let { PressInteraction.Cancel(it) } ?: ev
                    is PressInteraction.Release -> (b.remove(ev.press) as PressInteraction.Press?)?.let { PressInteraction.Release(it) } ?: ev
                    else -> ev
                }
                (owner as FlowCollector<Any?>).emit(observed)
            }
            1 -> {
                val ev = value as Interaction
                val p = arg as i0.v0
                val o = owner as MutableObjectList<Interaction>
                when {
                    // Start events are added as active; the matching end events remove their start
                    // through their enter, focus or press field.
                    ev is HoverInteraction.Enter || ev is FocusInteraction.Focus || ev is PressInteraction.Press ->
                        o.add(ev)
                    ev is HoverInteraction.Exit -> o.remove((value as HoverInteraction.Exit).enter)
                    ev is FocusInteraction.Unfocus -> o.remove((value as FocusInteraction.Unfocus).focus)
                    ev is PressInteraction.Release -> o.remove((value as PressInteraction.Release).press)
                    ev is PressInteraction.Cancel -> o.remove((value as PressInteraction.Cancel).press)
                }
                // Bit mask of the active interaction types.
                var result = 0
                val arr = o.content
                // For example, an active hover and an active press give 2 or 4 = 6.
                for (i in 0 until o.size) {
                    val kind = arr[i]
                    if (kind is HoverInteraction.Enter) result = result or 2
                    else if (kind is FocusInteraction.Focus) result = result or 1
                    else if (kind is PressInteraction.Press) result = result or 4
                }
                p.b.j(result)
            }
            2 -> {
                (owner as OnConstraintsStateChangedListener).onConstraintsStateChanged(
                    arg as WorkSpec,
                    value as ConstraintsState,
                )
            }
            3 -> {
                // Stores the first value matching the predicate and aborts the flow.
                val ok = (owner as suspend (Any?) -> Any?)(value)
                if (ok as Boolean) {
                    (arg as Ref.ObjectRef<Any?>).element = value
                    // Throwing ends collection at the first match, so no later value is tested or
                    // stored.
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
                // A missing key yields FlagState(false, false), so downstream always receives a
                // non-null value.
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
                // Masking clears the sign bit of each 32-bit half, so a value equal to the
                // constant except for either sign bit also counts as unspecified.
                val prevUnspecified = (prevValue.packedValue and 0x7fffffff7fffffffL) == 9205357640488583168L
                val newUnspecified = (raw and 0x7fffffff7fffffffL) == 9205357640488583168L
                // Only the low 32 bits are compared, so a change confined to the high half snaps
                // instead of animating.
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
                // Events for other requests are ignored, and a missing or JSON-null request_id
                // never matches the non-null key.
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
                            // A payload that fails to parse yields null instead of throwing out of
                            // the collector.
                            val dto = runCatching {
                                p.gson.fromJson(ev.payload, WordScoreDto::class.java)
                            }.getOrNull()
                            if (dto != null) {
                                WordScoreViewModel.onWordScoreReceived(p, dto, o)
                            } else if (p.activeRequestKey == o) {
                                p.viewModelScope.launch(
                                    block = ScoreWordCoroutine(p, o, null, 0),
                                )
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
            10 -> {
                val ev = value as Interaction
                val o = owner as RippleNode
                if (ev is PressInteraction) {
                    if (o.hasValidSize) o.handlePressInteraction(ev)
                    else o.pendingInteractions.add(ev)
                } else {
                    val outer = arg as CoroutineScope
                    var fs = o.stateLayer
                    // The state holder is created on the first non-n_2 event and cached in o.G, so
                    // later events share one stack.
                    if (fs == null) {
                        val policy = o.bounded
                        val factory = o.rippleAlpha
                        fs = StateLayer(policy, factory)
                        o.invalidateDraw()
                        o.stateLayer = fs
                    }
                    @Suppress("UNCHECKED_CAST")
                    val stack = fs.interactions as ArrayList<Any>
                    // Event types not listed return early, leaving the stack and fs.currentInteraction untouched.
                    val top: Any? = when (ev) {
                        is HoverInteraction.Enter -> { stack.add(ev); ev }
                        is HoverInteraction.Exit -> { stack.remove(ev.enter); stack.lastOrNull() }
                        is FocusInteraction.Focus -> { stack.add(ev); ev }
                        is FocusInteraction.Unfocus -> { stack.remove(ev.focus); stack.lastOrNull() }
                        is DragInteraction.Start -> { stack.add(ev); ev }
                        is DragInteraction.Stop -> { stack.remove(ev.start); stack.lastOrNull() }
                        is DragInteraction.Cancel -> { stack.remove(ev.start); stack.lastOrNull() }
                        else -> return
                    }
                    // Removing an entry below the top leaves the top unchanged, so no animation is
                    // launched.
                    if (fs.currentInteraction == top) return
                    if (top != null) {
                        fs.rippleAlpha.invoke()
                        val alpha = when (top) {
                            is HoverInteraction.Enter -> 0.08f
                            is FocusInteraction.Focus -> 0.1f
                            is DragInteraction.Start -> 0.16f
                            else -> 0f
                        }
                        val spring = when (top) {
                            is HoverInteraction.Enter -> TweenSpec<Float>(15, 0, LinearEasing)
                            is FocusInteraction.Focus -> TweenSpec<Float>(45, 0, LinearEasing)
                            is DragInteraction.Start -> TweenSpec<Float>(45, 0, LinearEasing)
                            else -> TweenSpec<Float>(15, 0, LinearEasing)
                        }
                        outer.launch { fs.animatedAlpha.animateTo(alpha, spring) }
                    } else {
                        // The exit spring is chosen from the previous top, because the stack is
                        // now empty.
                        val e = fs.currentInteraction
                        val spring = when (e) {
                            is HoverInteraction.Enter -> TweenSpec<Float>(15, 0, LinearEasing)
                            is FocusInteraction.Focus -> TweenSpec<Float>(15, 0, LinearEasing)
                            is DragInteraction.Start -> TweenSpec<Float>(150, 0, LinearEasing)
                            else -> TweenSpec<Float>(15, 0, LinearEasing)
                        }
                        outer.launch { fs.animatedAlpha.animateTo(0f, spring) }
                    }
                    // The top is recorded after launching so the next event compares against it.
                    fs.currentInteraction = top as Interaction?
                }
            }
            11 -> {
                val ev = value as Interaction
                val o = owner as ArrayList<Any>
                when (ev) {
                    is FocusInteraction.Focus -> o.add(ev)
                    is FocusInteraction.Unfocus -> o.remove(ev.focus)
                }
                (arg as MutableState<Boolean>).value = o.isNotEmpty()
            }
            12 -> {
                val ev = value as Interaction
                val o = owner as ArrayList<Any>
                when (ev) {
                    is FocusInteraction.Focus -> o.add(ev)
                    is FocusInteraction.Unfocus -> o.remove(ev.focus)
                }
                val result = o.isNotEmpty()
                val p = arg as z0.g1_2
                // Invalidation runs only when the flag flips, not on every event.
                if (result != p.H) {
                    p.H = result
                    p.V0()
                }
            }
            else -> {
                // Tracks the number of presses still in progress.
                val ev = value as Interaction
                val o = owner as ProductList
                when (ev) {
                    is PressInteraction.Press -> o.count++
                    is PressInteraction.Release -> o.count--
                    is PressInteraction.Cancel -> o.count--
                }
                // A release with no prior press can push the count below zero, which is treated as
                // inactive.
                val shouldActive = o.count > 0
                val p = arg as z0.h5_2
                if (p.E != shouldActive) {
                    p.E = shouldActive
                    p.invalidateMeasurement()
                }
            }
        }
    }
}
