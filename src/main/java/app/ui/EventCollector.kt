package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.catalog.ProductList
import app.learning.RequestUi
import app.media2.MediaJobLambda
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
                val ev = value as z.h_2
                val observed = when (ev) {
                    is z.l -> {
                        val e = z.l(z1.b_2.d(ev.a, p.offset))
                        // The shifted press is stored under the original so a later release or
                        // cancel carrying the original maps to the shifted one; one with no stored
                        // press passes through unchanged.
                        b[ev] = e
                        e
                    }
                    is z.k_2 -> (b.remove(ev.a) as z.l?)?.let { z.k_2(it) } ?: ev
                    is z.m_2 -> (b.remove(ev.a) as z.l?)?.let { z.m_2(it) } ?: ev
                    else -> ev
                }
                (owner as FlowCollector<Any?>).emit(observed)
            }
            1 -> {
                val ev = value as z.h_2
                val p = arg as i0.v0
                val o = owner as r.b0_2
                when {
                    // Start events are added as active; the matching end events remove their start
                    // through their a field.
                    ev is z.f_2 || ev is z.d_2 || ev is z.l ->
                        o.a(ev)
                    ev is z.g_2 -> o.j((value as z.g_2).a)
                    ev is z.e_2 -> o.j((value as z.e_2).a)
                    ev is z.m_2 -> o.j((value as z.m_2).a)
                    ev is z.k_2 -> o.j((value as z.k_2).a)
                }
                // Bit mask of the active interaction types.
                var result = 0
                val arr = o.a
                // For example, an active f_2 and an active l give 2 or 4 = 6.
                for (i in 0 until o.b) {
                    val kind = arr[i]
                    if (kind is z.f_2) result = result or 2
                    else if (kind is z.d_2) result = result or 1
                    else if (kind is z.l) result = result or 4
                }
                p.b.j(result)
            }
            2 -> {
                (owner as l8.g_2).a(
                    arg as p8.p_2,
                    value as l8.c_2,
                )
            }
            3 -> {
                // Stores the first value matching the predicate and aborts the flow.
                val ok = (owner as suspend (Any?) -> Any?)(value)
                if (ok as Boolean) {
                    (arg as Ref.ObjectRef<Any?>).element = value
                    // Throwing ends collection at the first match, so no later value is tested or
                    // stored.
                    throw qe.a_2(this)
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
                val ev = value as z1.b_2
                val raw = ev.a
                val prev = owner as u.c_2
                val prevValue = prev.d() as z1.b_2
                // Masking clears the sign bit of each 32-bit half, so a value equal to the
                // constant except for either sign bit also counts as unspecified.
                val prevUnspecified = (prevValue.a and 0x7fffffff7fffffffL) == 9205357640488583168L
                val newUnspecified = (raw and 0x7fffffff7fffffffL) == 9205357640488583168L
                // Only the low 32 bits are compared, so a change confined to the high half snaps
                // instead of animating.
                val prevRaw = Float.fromBits((prevValue.a and 0xFFFFFFFFL).toInt())
                val newRaw = Float.fromBits((raw and 0xFFFFFFFFL).toInt())
                if (prevUnspecified || newUnspecified || prevRaw == newRaw) {
                    prev.f(ev)
                } else {
                    (arg as CoroutineScope).launch(
                        block = n2.m0_2(prev, raw, null, 1),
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
                                p, o, RequestUi.toScoringErrorRes(error),
                            )
                        }
                    }
                }
            }
            10 -> {
                val ev = value as z.h_2
                val o = owner as y0.a_2
                if (ev is z.n_2) {
                    if (o.J) o.R0(ev)
                    else o.K.a(ev)
                } else {
                    val outer = arg as CoroutineScope
                    var fs = o.G
                    // The state holder is created on the first non-n_2 event and cached in o.G, so
                    // later events share one stack.
                    if (fs == null) {
                        val policy = o.C
                        val factory = o.F
                        fs = d0.s_2()
                        fs.a = policy
                        fs.b = factory
                        fs.c = u.d_2.a(0.0f)
                        fs.d = ArrayList<Any>()
                        t2.l.m(o)
                        o.G = fs
                    }
                    @Suppress("UNCHECKED_CAST")
                    val stack = fs.d as ArrayList<Any>
                    // Event types not listed return early, leaving the stack and fs.e untouched.
                    val top: Any? = when (ev) {
                        is z.f_2 -> { stack.add(ev); ev }
                        is z.g_2 -> { stack.remove(ev.a); stack.lastOrNull() }
                        is z.d_2 -> { stack.add(ev); ev }
                        is z.e_2 -> { stack.remove(ev.a); stack.lastOrNull() }
                        is z.b_2 -> { stack.add(ev); ev }
                        is z.c_2 -> { stack.remove(ev.a); stack.lastOrNull() }
                        is z.a_2 -> { stack.remove(ev.a); stack.lastOrNull() }
                        else -> return
                    }
                    // Removing an entry below the top leaves the top unchanged, so no animation is
                    // launched.
                    if (fs.e == top) return
                    if (top != null) {
                        (fs.b as z0.v0).invoke()
                        val alpha = when (top) {
                            is z.f_2 -> 0.08f
                            is z.d_2 -> 0.1f
                            is z.b_2 -> 0.16f
                            else -> 0f
                        }
                        val spring = when (top) {
                            is z.f_2 -> y0.f_2.a
                            is z.d_2 -> u.v1_2(45, 0, u.x_2.b)
                            is z.b_2 -> u.v1_2(45, 0, u.x_2.b)
                            else -> y0.f_2.a
                        }
                        outer.launch(block = h7.w_2(fs, alpha, spring, null))
                    } else {
                        // The exit spring is chosen from the previous top, because the stack is
                        // now empty.
                        val e = fs.e as z.h_2?
                        val spring = when (e) {
                            is z.f_2 -> y0.f_2.a
                            is z.d_2 -> y0.f_2.a
                            is z.b_2 -> u.v1_2(150, 0, u.x_2.b)
                            else -> y0.f_2.a
                        }
                        outer.launch(
                            block = MediaJobLambda(fs, spring, null, 24),
                        )
                    }
                    // The top is recorded after launching so the next event compares against it.
                    fs.e = top
                }
            }
            11 -> {
                val ev = value as z.h_2
                val o = owner as ArrayList<Any>
                when (ev) {
                    is z.d_2 -> o.add(ev)
                    is z.e_2 -> o.remove(ev.a)
                }
                (arg as MutableState<Boolean>).value = o.isNotEmpty()
            }
            12 -> {
                val ev = value as z.h_2
                val o = owner as ArrayList<Any>
                when (ev) {
                    is z.d_2 -> o.add(ev)
                    is z.e_2 -> o.remove(ev.a)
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
                val ev = value as z.h_2
                val o = owner as ProductList
                when (ev) {
                    is z.l -> o.count++
                    is z.m_2 -> o.count--
                    is z.k_2 -> o.count--
                }
                // A release with no prior press can push the count below zero, which is treated as
                // inactive.
                val shouldActive = o.count > 0
                val p = arg as z0.h5_2
                if (p.E != shouldActive) {
                    p.E = shouldActive
                    t2.l.n(p)
                }
            }
        }
    }
}
