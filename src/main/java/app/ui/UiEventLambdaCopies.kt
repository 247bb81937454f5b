/*
 * Runs the body picked by the lambda's switchId, reading captured1, captured2 and captured3 as the
 * types that body needs and returning its result, or Unit when the body only acts or no id
 * matches. libraryCase holds bodies that swap and restore fields of captured objects, resolve
 * bring-into-view bounds and resume waiting requests, assemble item lists, decrement a packed
 * atomic counter and scale a packed offset. missingMemberCase holds three click handlers that call
 * view models. The factory at the top builds an id-2 lambda whose body reads its arguments back as
 * captured1 to captured3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.MutableState
import java.util.NoSuchElementException
import app.practice.ui2.WordItem
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.practice.ui.WordDetail
import app.practice.ui2.WordScoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only owner, observer and nextValue are passed on, with switch id 2.
 */
internal fun UiEventLambda(owner: d1.j0_2, observer: h1.a_2, nextValue: g1.g_2, parent: d1.y0_2) =
    UiEventLambda(owner, observer, nextValue, 2)

/**
 * Library bodies of [UiEventLambda], kept out of the build: 1 builds foundation's LazyList item
 * provider, 2 swaps ComposerImpl's private provider state, 3 and 24 are foundation's
 * BringIntoView / ContentInViewNode internals, 4 collects Compose stack-trace frames from a later
 * runtime, 6 is an unidentified runtime counter and the last is material3's TimePicker anchor
 * offset. No app code builds these ids.
 */
@Suppress("UNCHECKED_CAST")
internal fun UiEventLambda.libraryCase(): Any? {
        // Ids without a branch fall through to the Unit return at the end.
        when (switchId) {
            1 -> {
                val stateHolder = captured1 as d1.z_2
                val owner = captured2 as d0.z_2
                val parent = captured3 as d0.d_2
                val current = stateHolder.getValue() as d0.h_2
                val pair = af.i((owner.e.e as e0.b0_2).getValue() as he.d_2, current)
                return d0.k_2(owner, current, parent, pair)
            }

            2 -> {
                val owner = captured1 as d1.j0_2
                val observer = captured2 as h1.a_2
                val nextValue = captured3 as g1.g_2
                val observers = owner.M
                // The previous observer is read before the outer try, so the outer finally can put
                // it back however the inner blocks exit.
                val previousObserver = observers.b
                // Swaps in the observer and value, restoring everything on the way out
                try {
                    observers.b = observer
                    val previousValue = owner.G
                    val previousIndices = owner.o
                    val previousPending = owner.v
                    // o and v are cleared for the inner block; the finally blocks then run
                    // innermost first, restoring e, then G, o and v, then b.
                    owner.o = null
                    owner.v = null
                    try {
                        owner.G = nextValue
                        val previousFlag = observers.e
                        try {
                            observers.e = false
                            throw NullPointerException()
                        } finally {
                            observers.e = previousFlag
                        }
                    } finally {
                        owner.G = previousValue
                        owner.o = previousIndices
                        owner.v = previousPending
                    }
                } finally {
                    observers.b = previousObserver
                }
            }

            3 -> {
                val node = captured1 as f0.g_2
                val rect = f0.g_2.R0(node, captured2 as t2.h1_2, captured3 as g7.l)
                var result: Any? = null
                // When R0 finds no rect the body returns null.
                if (rect != null) {
                    val requester = node.B
                    if (q3.l.a(requester.H, y.h_2.a)) {
                        a0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset
                    result = rect.i(requester.V0(rect, requester.S0(), 0L) xor -0x7fffffff80000000L)
                }
                return result
            }

            4 -> {
                val anchor = captured1 as g1.b_2?
                val layout = captured2 as g1.k_2
                val source = captured3 as h1.k0_2
                if (anchor != null) {
                    layout.a(layout.c(anchor) - layout.t)
                }
                // When items is empty, lastIndex is null and extra is appended exactly as source.c
                // returned it.
                val items: List<Any?> = ee.a_2.B(layout, null, layout.t, null)
                val lastIndex = (items.lastOrNull() as s1.b_2?)?.c
                var extra: List<Any?> = source.c(lastIndex)
                // Only the first extra entry is rebuilt, keeping its a and b and taking lastIndex
                // as its third argument; the other entries are appended unchanged.
                if (lastIndex != null && extra.isNotEmpty()) {
                    val first = extra.first() as s1.b_2
                    extra = listOf(s1.b_2(first.a, first.b, lastIndex)) + extra.drop(1)
                }
                return s1.a_2(items + extra, source.g())
            }

            6 -> {
                val handle = captured1 as n1.b_2
                val holder = captured2 as b7.i
                val entry = captured3 as cb.n0_2
                handle.a()
                val counter = holder.p as n1.a_2
                val generation = entry.o
                var current: Int
                // Decrement only while bits 27..30 still hold this generation
                do {
                    // If another thread changes the counter between get and compareAndSet, the
                    // loop retries; a generation mismatch writes current back unchanged, which
                    // succeeds and ends the loop. For example, with generation 2 and current
                    // 268435461 (2 shl 27 plus 5), bits 27..30 read 2 and the counter becomes
                    // 268435460.
                    current = counter.get()
                } while (!counter.compareAndSet(
                        current,
                        if ((current ushr 27 and 0xf) == generation) current - 1 else current
                    )
                )
                return Unit
            }

            24 -> {
                val node = captured1 as y.g_2
                val result = captured2 as y.d3_2
                val container = captured3 as y.c_2
                val requests = node.F
                // Resume every pending request whose bounds are already visible
                while (true) {
                    val vector = requests.a
                    var size = vector.p
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.n[size] as y.f_2).a.invoke() as z1.c_2?
                    val visible = if (bounds == null) {
                        true
                    } else {
                        y.g_2.T0(node, bounds, 0L, 0L, 3)
                    }
                    // The first request not yet visible stops the loop, leaving it and every entry
                    // before it pending.
                    if (!visible) {
                        break
                    }
                    // The last entry is passed through m and its b is resumed with Unit.
                    val pending = requests.a
                    (pending.m(pending.p - 1) as y.f_2).b.resumeWith(Result.success(Unit))
                }
                // G is cleared only once the bounds from E are non-null and pass the same T0
                // check.
                if (node.G) {
                    val bounds = node.E.invoke() as z1.c_2?
                    if (bounds != null && y.g_2.T0(node, bounds, 0L, 0L, 3)) {
                        node.G = false
                    }
                }
                // R0's result is stored in result.e after every pass, whether or not any request
                // resumed.
                result.e = y.g_2.R0(node, container, 0L)
                return Unit
            }

            else -> {
                val anchor = captured1 as z0.j_2
                val density = captured2 as q3.c_2
                val bounds = captured3 as MutableState<*>
                // Scale both halves of the packed offset, then repack them
                val packed = z0.y5_2.q(anchor)
                // The high 32 bits carry the x float and the low 32 bits the y float, each passed
                // through g0 on its own.
                val scaledX = density.g0(Float.fromBits((packed shr 32).toInt()))
                val scaledY = density.g0(Float.fromBits((packed and 0xffffffffL).toInt()))
                // The mask matters for a negative y: -1f has raw bits 0xBF800000, which toLong
                // sign-extends to 0xFFFFFFFFBF800000, and without the mask those ones would
                // overwrite the x half.
                val offset = (scaledX.toRawBits().toLong() shl 32) or
                    (scaledY.toRawBits().toLong() and 0xffffffffL)
                return (bounds.value as z1.c_2).a(offset)
            }
        }
        return Unit
}

/**
 * Bodies 7, 19 and 23 of [UiEventLambda], kept out of the build: they need
 * AccountViewModel.openSubscriptionPage, the item type app.practice.ui2.WordItem and
 * WordScoreViewModel.loadWordDetail, which exist nowhere in the app, and no app code builds these ids.
 */
@Suppress("UNCHECKED_CAST")
internal fun UiEventLambda.missingMemberCase(): Any? {
        when (switchId) {
            7 -> {
                val viewModel = captured1 as AccountViewModel
                val uriHandler = captured2 as UriHandler
                val context = captured3 as Context
                val openUri: (String) -> Unit = uriHandler::openUri
                val startActivity: (Intent) -> Unit = { intent -> context.startActivity(intent) }
                // While busy is true the event does nothing; otherwise the page is opened in the
                // view model's scope.
                if (!viewModel.busy.value) {
                    viewModel.viewModelScope.launch {
                        viewModel.openSubscriptionPage(openUri, startActivity)
                    }
                }
                return Unit
            }

            19 -> {
                val onLookup = captured1 as (String) -> Unit
                val wordItem = captured2 as WordItem
                val selected = captured3 as MutableState<WordItem?>
                // The selection is cleared before onLookup runs with the item's word.
                selected.value = null
                onLookup(wordItem.word)
                return Unit
            }
            23 -> {
                // Here the scope comes from captured2 and the view model from captured1; the load
                // runs in that scope, not in viewModelScope.
                val scope = captured2 as CoroutineScope
                val viewModel = captured1 as WordScoreViewModel
                val detail = captured3 as MutableState<WordDetail?>
                scope.launch { viewModel.loadWordDetail(detail) }
                return Unit
            }
        }
        return Unit
}
