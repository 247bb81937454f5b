/*
 * Handles one value from an interaction flow, picking a branch by the collector's kind. owner and
 * arg hold the state each branch keeps between values, so values must arrive in emission order for
 * end events to find the starts they close. Kind 0 re-emits presses shifted by an offset, kinds 1
 * and 12 keep a list of active starts and derive a bit mask or a focus flag from it, kind 10 feeds
 * presses to a ripple node and animates its state layer's alpha, and the last kind counts
 * unfinished presses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import app.catalog.ProductList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Library branches of [EventCollector], kept out of the build: kind 0 is material3's
 * MappedInteractionSource press mapping, 1 foundation's link interaction observer, 10 the ripple
 * node's interaction handling, 12 and the last kind material3's Switch and Slider press nodes; all
 * read private members of those classes. No app code builds these kinds.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun EventCollector.libraryCase(value: Any?) {
        when (kind) {
            0 -> {
                // Forwards press interactions shifted by the mapper's offset.
                val p = arg as OffsetPressMapper
                // presses maps each original Press to the shifted one emitted for it, so a later
                // Release or Cancel is re-emitted against the shifted press; an end event whose
                // press was never recorded is forwarded unchanged.
                val b = p.presses
                val ev = value as Interaction
                val observed = when (ev) {
                    is PressInteraction.Press -> {
                        // For example, a press at (10, 20) with an offset of (5, -5) is emitted at
                        // (15, 15).
                        val e = PressInteraction.Press(ev.pressPosition + p.offset)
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
                // The list lives across calls; an end event whose start is not in it removes
                // nothing.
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
                // content may be larger than the list, so the loop below stops at o.size rather
                // than at the array length.
                val arr = o.content
                // For example, an active hover and an active press give 2 or 4 = 6.
                for (i in 0 until o.size) {
                    val kind = arr[i]
                    if (kind is HoverInteraction.Enter) result = result or 2
                    else if (kind is FocusInteraction.Focus) result = result or 1
                    else if (kind is PressInteraction.Press) result = result or 4
                }
                // The mask is rebuilt from the whole list on every value, so it reflects only the
                // starts still active.
                p.b.j(result)
            }
            10 -> {
                val ev = value as Interaction
                val o = owner as RippleNode
                if (ev is PressInteraction) {
                    // Presses skip the state layer; until the node has a valid size they are
                    // queued in pendingInteractions.
                    if (o.hasValidSize) o.handlePressInteraction(ev)
                    else o.pendingInteractions.add(ev)
                } else {
                    val outer = arg as CoroutineScope
                    var fs = o.stateLayer
                    // The state layer is created on the first non-press interaction and reused
                    // after that.
                    if (fs == null) {
                        val policy = o.bounded
                        val factory = o.rippleAlpha
                        fs = StateLayer(policy, factory)
                        o.invalidateDraw()
                        o.stateLayer = fs
                    }
                    // The stack's last element is the newest start still active: for example Hover
                    // Enter then Focus makes Focus the top, and a later Unfocus removes it, so
                    // Hover Enter is the top again and the alpha heads to 0.08f.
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
                    // An event that leaves the same top, such as an Exit for an enter lower in the
                    // stack, starts no animation.
                    if (fs.currentInteraction == top) return
                    if (top != null) {
                        fs.rippleAlpha.invoke()
                        val alpha = when (top) {
                            is HoverInteraction.Enter -> 0.08f
                            is FocusInteraction.Focus -> 0.1f
                            is DragInteraction.Start -> 0.16f
                            else -> 0f
                        }
                        // Fade-in durations are 15 ms for hover and 45 ms for focus and drag.
                        val spring = when (top) {
                            is HoverInteraction.Enter -> TweenSpec<Float>(15, 0, LinearEasing)
                            is FocusInteraction.Focus -> TweenSpec<Float>(45, 0, LinearEasing)
                            is DragInteraction.Start -> TweenSpec<Float>(45, 0, LinearEasing)
                            else -> TweenSpec<Float>(15, 0, LinearEasing)
                        }
                        // The animation is launched in arg's scope rather than awaited, so this
                        // call returns before it finishes.
                        outer.launch { fs.animatedAlpha.animateTo(alpha, spring) }
                    } else {
                        // With no start left the alpha fades to 0 using the spec of the
                        // interaction that just ended: 150 ms after a drag, 15 ms otherwise.
                        val e = fs.currentInteraction
                        val spring = when (e) {
                            is HoverInteraction.Enter -> TweenSpec<Float>(15, 0, LinearEasing)
                            is FocusInteraction.Focus -> TweenSpec<Float>(15, 0, LinearEasing)
                            is DragInteraction.Start -> TweenSpec<Float>(150, 0, LinearEasing)
                            else -> TweenSpec<Float>(15, 0, LinearEasing)
                        }
                        outer.launch { fs.animatedAlpha.animateTo(0f, spring) }
                    }
                    fs.currentInteraction = top as Interaction?
                }
            }
            12 -> {
                val ev = value as Interaction
                val o = owner as ArrayList<Any>
                when (ev) {
                    is FocusInteraction.Focus -> o.add(ev)
                    is FocusInteraction.Unfocus -> o.remove(ev.focus)
                }
                // True while at least one Focus is still in the list.
                val result = o.isNotEmpty()
                val p = arg as z0.g1_2
                // H is written and V0 called only when that state changes, so repeated values with
                // the same outcome do nothing.
                if (result != p.H) {
                    p.H = result
                    p.V0()
                }
            }
            else -> {
                // Tracks the number of presses still in progress.
                val ev = value as Interaction
                val o = owner as ProductList
                // For example, two presses and one release leave count at 1, so the flag stays
                // true; the second release drops it to 0 and the flag turns false, and only that
                // change reaches invalidateMeasurement.
                when (ev) {
                    is PressInteraction.Press -> o.count++
                    is PressInteraction.Release -> o.count--
                    is PressInteraction.Cancel -> o.count--
                }
                val shouldActive = o.count > 0
                val p = arg as z0.h5_2
                if (p.E != shouldActive) {
                    p.E = shouldActive
                    p.invalidateMeasurement()
                }
            }
        }
}
