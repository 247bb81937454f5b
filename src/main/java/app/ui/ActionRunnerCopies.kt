/*
 * Dispatches one ActionRunner on its kind number. Each branch casts the runner's receiver and
 * argument, plus the value handed to libraryCase, to the types that kind expects, then acts on
 * them. The top-level ActionRunner overload builds kind 19 and ignores its scope parameter. A
 * runner whose stored objects don't match its kind's casts throws ClassCastException at the first
 * cast. Branches 2, 6, 11, 12, 14, 15, 18 and else return their last call's result, and the others
 * return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import app.account.AccountPrefsItems
import app.account.AccountViewModel
import app.account.EditProfileState
import app.account.EditProfileViewModel
import app.account.FeedbackViewModel
import app.account.NavBackComposables
import app.account.PickedImage
import app.account.PlanSelectedAction
import app.account.PreferencesState
import app.account.PreferencesViewModel
import app.account.ScreenComposable
import app.account.SectionContentLambda
import app.billing.Tier
import app.learning.LanguageCatalog
import app.toast.ScreenLambda
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CancellationException

/** Builds kind 19, with range as receiver and linkState as argument. */
internal fun ActionRunner(
    scope: i0.b2_2,
    range: e3.e_2,
    linkState: i0.v0,
) = ActionRunner(range, linkState, 19)

/**
 * Library branches of [ActionRunner], kept out of the build: kinds 0 to 21, 26, 28 and the last
 * are accessibility state, tooltip, outline drawing, offset placement, window insets, snapshot
 * flow, Recomposer, back handler, ripple, lazy saveable state, text link, Handler dispatcher,
 * context menu and transition internals, under compiler-made or unidentified class names. No
 * app code builds these kinds.
 */
@Suppress("UNCHECKED_CAST")
internal fun ActionRunner.libraryCase(value: Any?): Any? {
        // Any kind without its own branch here, including 22 to 25, 27 and anything above 28,
        // reaches the else branch and gets that branch's casts.
        return when (kind) {
            0 -> {
                val listener = receiver as a1.o1_2
                val manager = argument as AccessibilityManager
                // Only ON_RESUME registers anything, and every other event leaves the manager
                // untouched. A value that is not a Lifecycle.Event throws at this cast.
                if (value as Lifecycle.Event == Lifecycle.Event.ON_RESUME) {
                    val accessibilityEnabled = manager.isEnabled
                    // The current state is written into p before the listener is added, so p holds
                    // the manager's state from this moment instead of waiting for the first
                    // callback.
                    listener.p.value = accessibilityEnabled
                    manager.addAccessibilityStateChangeListener(listener)
                    // The touch-exploration listener is optional; when q is null only the
                    // accessibility listener is registered.
                    val touchExplorationListener = listener.q
                    if (touchExplorationListener != null) {
                        val exploring = manager.isTouchExplorationEnabled
                        touchExplorationListener.n.value = exploring
                        manager.addTouchExplorationStateChangeListener(touchExplorationListener)
                    }
                    // Below API 33 the r listener is neither seeded nor registered, even when
                    // present.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val assistiveListener = listener.r
                        if (assistiveListener != null) {
                            val screenReader = a1.o1_2.a(manager)
                            assistiveListener.a.value = screenReader
                            val alwaysUnderline = a1.o1_2.c(manager)
                            assistiveListener.b.value = alwaysUnderline
                            a1.l1_2.a(manager, a1.k1_2.f(assistiveListener))
                        }
                    }
                }
                Unit
            }

            1 -> {
                val select = receiver as me.y_2
                val item = argument as z0.i6_2
                val view = value as y1.y_2
                me.a0_2.v(select, null, null, a1.v0(view, item, null, 0), 3)
                Unit
            }

            2 -> {
                val textLinkValue = receiver as a2.t0_2
                val color = argument as z0.v4_2
                val drawScope = value as x1.d_2
                // The styles are computed from the draw scope's size and layout direction.
                val textLinkStyles = textLinkValue.a(
                    drawScope.n.d(),
                    drawScope.n.layoutDirection,
                    drawScope,
                )
                // Kind 2 hands the drawing to a new runner of kind 3, with the computed styles as
                // receiver and the same color as argument. Case 3 therefore receives them as
                // onCanvas and ann.
                drawScope.b(x1.o_2(1, ActionRunner(textLinkStyles, color, 3)))
            }

            3 -> {
                val onCanvas = receiver as a2.e0_2
                val ann = argument as z0.v4_2
                a2.e0_2.l(value as c2.d_2, onCanvas, ann.a())
                Unit
            }

            4 -> {
                val action = receiver as b0.r1_2
                val measure = argument as r2.e1_2
                val measure1 = value as r2.d1_2
                // Kinds 4 and 5 have the same shape and differ only in receiver type and flag
                // field (D here, F there). B and C are converted through n0 before either placing
                // call, and the h path always passes 0f last.
                if (action.D) {
                    r2.d1_2.l(
                        measure1,
                        measure,
                        measure1.n0(action.B),
                        measure1.n0(action.C),
                    )
                } else {
                    measure1.h(
                        measure,
                        measure1.n0(action.B),
                        measure1.n0(action.C),
                        0f,
                    )
                }
                Unit
            }

            5 -> {
                val recompose = receiver as b0.t1_2
                val recompose1 = argument as r2.e1_2
                val view = value as r2.d1_2
                // Mirrors kind 4, with F choosing between the two placing calls.
                if (recompose.F) {
                    r2.d1_2.l(
                        view,
                        recompose1,
                        view.n0(recompose.B),
                        view.n0(recompose.C),
                    )
                } else {
                    view.h(
                        recompose1,
                        view.n0(recompose.B),
                        view.n0(recompose.C),
                        0f,
                    )
                }
                Unit
            }

            6 -> {
                val imageReader = receiver as b0.x2
                val view = argument as View
                imageReader.a(view)
                // b0.w2 is also built by kinds 11, 12, 14, 18 and else, with 1, 2, 3, 7 and 9 as
                // the last argument. Only this branch passes 0, and only after imageReader.a(view)
                // has run.
                b0.w2(imageReader, view, 0)
            }

            7 -> {
                val result2 = receiver as d1.c1_2
                val result1 = argument as oe.u_2
                val mutableState = result2.c
                val factory = d1.z0_2(value, result1)
                // Each call appends one new z0_2 pairing this value with result1 to c. Repeated
                // values are added again, not merged.
                mutableState.add(factory)
                Unit
            }

            8 -> {
                val name2 = receiver as Set<*>
                val result2 = argument as d1.c1_2
                // A value outside the name2 set does nothing. A value inside it is looked up in b,
                // where a hit is either one oe.u_2 or an r.g0_2 holding several.
                if (name2.contains(value)) {
                    val map = result2.b
                    val targets = result2.d
                    val entry = map.g(value)
                    if (entry != null) {
                        if (entry is r.g0_2) {
                            // Walk the occupied slots of the scatter set, eight metadata bytes per word
                            val elements = entry.b
                            val metadata = entry.a
                            // The final metadata word is left out of the walk. With three words,
                            // lastIndex is 1 and words 0 and 1 are visited; with one word,
                            // lastIndex is -1 and nothing is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // The word is skipped when every one of its eight bytes has
                                    // bit 7 set and bit 0 clear, because no byte in it then falls
                                    // below 128.
                                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // On the last visited word, index - lastIndex is 0, whose
                                        // inverse shifted right by 31 is 1, so count is 7. On any
                                        // earlier word the difference is negative, the shift gives
                                        // 0, and count is 8.
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (offset in 0 until count) {
                                            // A byte below 128 marks an occupied slot. Its element
                                            // sits at index * 8 + offset, so word 2, byte 3 reads
                                            // elements[19].
                                            if ((slot and 0xffL) < 128L) {
                                                targets.a(elements[(index shl 3) + offset] as oe.u_2)
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last word yields a count of 7, so this ends the
                                        // walk once that word is done.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // A single-entry hit is passed to d1.c1_2.d as is.
                            targets.a(entry as oe.u_2)
                        }
                    }
                }
                Unit
            }

            9 -> {
                val file = receiver as d1.r_2
                val name3 = argument as r.g0_2?
                file.z(value)
                name3?.a(value)
                Unit
            }

            10 -> {
                val variant2 = receiver as d1.d2_2
                var variant4 = argument as Throwable?
                var value4 = value as Throwable?
                synchronized(variant2.c) {
                    if (variant4 != null) {
                        if (value4 != null) {
                            // A CancellationException as the value is dropped, so df.m_2.p only
                            // ever receives a non-cancellation Throwable alongside variant4.
                            if (value4 is CancellationException) {
                                value4 = null
                            }
                            if (value4 != null) {
                                df.m_2.p(variant4, value4)
                            }
                        }
                    } else {
                        variant4 = null
                    }
                    variant2.e = variant4
                    // e is assigned before u is moved to ShutDown.
                    variant2.u.l(null, d1.z1_2.ShutDown)
                }
                Unit
            }

            11 -> {
                val view2 = receiver as f.c_2
                val view1 = argument as e.g_2
                view2.a(view1)
                b0.w2(view2, view1, 1)
            }

            12 -> {
                val coroutineScope = receiver as f.c_2
                val source2 = argument as e.j_2
                coroutineScope.a(source2)
                b0.w2(coroutineScope, source2, 2)
            }

            13 -> {
                val callback2 = receiver as e0.d_2
                val callback1 = argument as e0.e_2
                val unit = Unit
                // Any B held by the receiver has b() called and is cleared before the argument's
                // job is touched.
                val jobState = callback2.B
                jobState?.b()
                callback2.B = null
                val job = callback1.o
                if (job != null) {
                    // Try to complete the job, retrying while its state changes underneath
                    var state: Any?
                    do {
                        // Each pass rereads the job's state through me.j1_2.n and offers unit to
                        // d0. The f sentinel repeats the pass, d or e end the branch at once, and
                        // any other result goes to job.u.
                        state = job.d0(me.j1_2.n.get(job), unit)
                        if (state === me.a0_2.d || state === me.a0_2.e) {
                            // o is cleared on both exits, so the argument never keeps the job once
                            // this kind has run.
                            callback1.o = null
                            return unit
                        }
                    } while (state === me.a0_2.f)
                    job.u(state)
                }
                callback1.o = null
                unit
            }

            14 -> {
                val callback2 = receiver as e0.t0_2
                val item2 = argument
                // p.i runs before the result is built, and the argument is not cast here.
                callback2.p.i(item2)
                b0.w2(callback2, item2, 3)
            }

            15 -> {
                val callback2 = receiver as q1.e_2
                val item2 = argument as q1.b_2
                val item1 = value as Map<*, *>
                // The arguments are ordered receiver, value, argument: the map goes second and the
                // runner's argument last.
                e0.t0_2(callback2, item1, item2)
            }

            16 -> {
                val item2 = receiver as i0.u0_2
                val item1 = argument as a2.t_2
                val callback1 = value as t2.h0_2
                callback1.b()
                // callback1.b() runs whatever the flags are. The drawing call after it happens
                // only while s or t holds true, and both must hold Booleans or the cast throws.
                if (item2.s.value as Boolean || item2.t.value as Boolean) {
                    c2.d_2.t0(
                        callback1,
                        item1,
                        0L,
                        0L,
                        0f,
                        null,
                        126,
                    )
                }
                Unit
            }

            17 -> {
                val callback2 = receiver as List<*>
                val item2 = argument as i0.w0
                val event = value as r2.d1_2
                // A null lookup result places nothing. Each entry found is placed at its o
                // function's result, or at 0L when o is null.
                val id = i0.s_2.l(callback2, item2.a)
                if (id != null) {
                    val size = id.size
                    for (index in 0 until size) {
                        val color = id[index] as od.h_2
                        val key = color.n as r2.e1_2
                        val texture = color.o as ce.a_2?
                        r2.d1_2.j(event, key, if (texture != null) (texture.invoke() as q3.j_2).a else 0L)
                    }
                }
                Unit
            }

            18 -> {
                val style = receiver as MutableState<*>
                val mark = argument as z.j_2
                b0.w2(style, mark, 7)
            }

            19 -> {
                val m1 = receiver as e3.e_2
                // Bits of style.e() choose the parts: 1 takes b, 2 takes c, 4 takes d. Each part
                // taken is folded into the chain through c.
                val style = (argument as i0.v0).b
                val n1 = value as i0.a1_2
                val m = m1.a as e3.m_2
                val nullableKey = m.a()
                val middleElevation = nullableKey?.a
                // Example: with e() = 4 and m.a()?.a null, highAt and otherHigh stay null and the
                // result is d alone. With e() = 0 and a null, the result is null.
                var highAt = if ((style.e() and 1) != 0) m.a()?.b else null
                if (middleElevation != null) {
                    highAt = middleElevation.c(highAt)
                }
                var otherHigh = if ((style.e() and 2) != 0) m.a()?.c else null
                if (highAt != null) {
                    otherHigh = highAt.c(otherHigh)
                }
                val low = if ((style.e() and 4) != 0) m.a()?.d else null
                val highOrMiddle = if (otherHigh != null) otherHigh.c(low) else low
                val interactionState = kotlin.jvm.internal.r_2()
                // The fresh r_2, m1 and the folded value go into a CallbackRunner of kind 8. What
                // n1.a.b returns for it replaces n1.b.
                n1.b = n1.a.b(CallbackRunner(interactionState, m1, highOrMiddle, 8))
                Unit
            }

            20 -> {
                val result2 = receiver as i0.b2_2
                val bar = argument as e3.e_2
                val text1 = value as a2.q0_2
                val text = result2.b
                val layoutState = result2.a
                val key = layoutState.value as e3.j0_2?
                val intArray = key?.a?.a
                var rectForOffset: a2.j_2? = null
                // The text is compared by equality with the layout's a.a. On a mismatch, or with
                // no layout, rectForOffset stays null and text1 is left alone.
                if (text == intArray) {
                    val key2 = layoutState.value as e3.j0_2?
                    if (key2 != null) {
                        val item3 = key2.b
                        val cursor = i0.b2_2.c(bar, key2)
                        if (cursor != null) {
                            val item2 = cursor.c
                            val layoutDirection = cursor.b
                            val path = key2.i(layoutDirection, item2)
                            val startBox = key2.b(layoutDirection)
                            // item2 is used as one past the last index: the end box is read at
                            // item2 - 1.
                            val lastIndex = item2 - 1
                            val endBox = key2.b(lastIndex)
                            // When item3.d matches for both ends, the left edge is the smaller a
                            // of the two boxes. For example, a start box at 40f and an end box at
                            // 12f give 12f. Otherwise the left edge is 0f.
                            val measurePointer = if (item3.d(layoutDirection) == item3.d(lastIndex)) {
                                Math.min(endBox.a, startBox.a)
                            } else {
                                0f
                            }
                            // The top always comes from the start box, whichever box gave the left
                            // edge. Per the packing below, left 12f and top 20f become -12f and
                            // -20f.
                            val top = startBox.b
                            // Translate by the negated (left, top) offset packed into one long
                            path.i(
                                ((measurePointer.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L,
                            )
                            rectForOffset = path
                        }
                    }
                }
                // A shape is applied and f(true) is set only when a path was built.
                if (rectForOffset != null) {
                    val shape = i0.a2_2(rectForOffset)
                    text1.n(shape)
                    text1.f(true)
                }
                Unit
            }

            21 -> {
                val decor2 = receiver as List<*>?
                val decor1 = argument as List<*>?
                val callback1 = value as r2.d1_2
                // decor2 entries need a non-null q3.j_2 in o, while decor1 entries may omit o and
                // then get 0L. Either list may be null and is then skipped, and decor2 is placed
                // first.
                if (decor2 != null) {
                    val size = decor2.size
                    for (index in 0 until size) {
                        val entry = decor2[index] as od.h_2
                        r2.d1_2.j(callback1, entry.n as r2.e1_2, (entry.o as q3.j_2).a)
                    }
                }
                if (decor1 != null) {
                    val size = decor1.size
                    for (index in 0 until size) {
                        val entry = decor1[index] as od.h_2
                        val placeable = entry.n as r2.e1_2
                        val offset = entry.o as ce.a_2?
                        r2.d1_2.j(callback1, placeable, if (offset != null) (offset.invoke() as q3.j_2).a else 0L)
                    }
                }
                Unit
            }

            26 -> {
                val callback1 = receiver as ne.d_2
                val callback2 = argument as ea.r_2
                // The only effect is removing callback2 from p's pending callbacks.
                callback1.p.removeCallbacks(callback2)
                Unit
            }

            28 -> {
                val callback2 = receiver as Function0<Any?>
                val callback1 = argument as Function0<Any?>?
                val result1 = value as l0.g_2
                // callback2 always runs first. A missing callback1 counts as true, so result1 is
                // closed, and only callback1 returning false keeps it open.
                callback2.invoke()
                if (if (callback1 != null) callback1.invoke() as Boolean else true) {
                    result1.close()
                }
                Unit
            }

            else -> {
                val callback2 = receiver as u.f0_2
                val item = argument as u.d0_2
                val listener = callback2.a
                // listener.c runs before b becomes true. The result is then built with 9 as the
                // last argument.
                listener.c(item)
                callback2.b.value = true
                b0.w2(callback2, item, 9)
            }
        }
}
