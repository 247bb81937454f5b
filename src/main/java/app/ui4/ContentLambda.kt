@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui4

import app.graphics.w0
import paywall.CancelReason
import paywall.PaywallKt
import app.practice.ui2.StateSetter
import app.learning.OnDeviceComposables
import app.library.ComposableLambdas
import app.library.RTextStyleModifiers
import app.ui.theme.Palette
import app.ui2.j2_2
import com.dalvario.syrovio.android.R
import androidx.compose.runtime.MutableState
import w.v1_2
import z0.e5_2

/**
 * One composable body shared by several call sites, chosen by caseIndex. The type held in state
 * depends on the case: a Boolean for 0, a CancelReason for 1, and a Function2 taking the composer
 * and an Int for indexes above 5. Cases 2 to 5 only pass state on to the callback they build.
 */
class ContentLambda(
    @JvmField val state: d1_2<*>,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be a Composer and p2 a Number, or the casts below throw ClassCastException. Any
     * caseIndex other than 0 to 5 falls through to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val modifier = Modifier
        val empty = Composer.Empty
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (caseIndex) {
            0 -> {
                // The body runs unless the low two bits of changed equal 0b10 and composer.skipping
                // also returns true. For example, changed = 6 gives 6 and 3 = 2, so A() decides;
                // changed = 1 always runs the body.
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    val icon: g2.f_2
                    // True selects the "Filled.VisibilityOff" icon with the hide label, and false
                    // selects "Filled.Visibility" with the show label, so the icon and its
                    // description always agree.
                    if (state.value as Boolean) {
                        // The 24x24 vector is built once and kept in a static field. Later calls
                        // reuse it, so editing the path data has no effect while an instance is
                        // already cached.
                        var cached = u0.d_2.f
                        if (cached == null) {
                            val builder = g2.e_2("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = g2.i0_2.a
                            val fill = w0(a2.x_2.b)
                            val path = g2.g_2()
                            path.h(12.0f, 7.0f)
                            path.c(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                            path.c(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                            path.g(2.92f, 2.92f)
                            path.c(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                            path.c(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.c(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                            path.g(2.16f, 2.16f)
                            path.b(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                            path.a()
                            path.h(2.0f, 4.27f)
                            path.g(2.28f, 2.28f)
                            path.g(0.46f, 0.46f)
                            path.b(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                            path.c(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.c(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                            path.g(0.42f, 0.42f)
                            path.f(19.73f, 22.0f)
                            path.f(21.0f, 20.73f)
                            path.f(3.27f, 3.0f)
                            path.f(2.0f, 4.27f)
                            path.a()
                            path.h(7.53f, 9.8f)
                            path.g(1.55f, 1.55f)
                            path.c(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            path.c(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            path.c(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                            path.g(1.55f, 1.55f)
                            path.c(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                            path.c(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.c(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                            path.a()
                            path.h(11.84f, 9.02f)
                            path.g(3.15f, 3.15f)
                            path.g(0.02f, -0.16f)
                            path.c(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            path.g(-0.17f, 0.01f)
                            path.a()
                            g2.e_2.a(builder, path.a, fill)
                            cached = builder.b()
                            u0.d_2.f = cached
                        }
                        icon = cached
                    } else {
                        // Same lazy build as above, held in its own static field so the two icons
                        // never overwrite each other.
                        var cached = u0.c_2.f
                        if (cached == null) {
                            val builder = g2.e_2("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = g2.i0_2.a
                            val fill = w0(a2.x_2.b)
                            val path = g2.g_2()
                            path.h(12.0f, 4.5f)
                            path.b(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                            path.c(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.j(9.27f, -3.11f, 11.0f, -7.5f)
                            path.c(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.a()
                            path.h(12.0f, 17.0f)
                            path.c(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.j(2.24f, -5.0f, 5.0f, -5.0f)
                            path.j(5.0f, 2.24f, 5.0f, 5.0f)
                            path.j(-2.24f, 5.0f, -5.0f, 5.0f)
                            path.a()
                            path.h(12.0f, 9.0f)
                            path.c(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            path.j(1.34f, 3.0f, 3.0f, 3.0f)
                            path.j(3.0f, -1.34f, 3.0f, -3.0f)
                            path.j(-1.34f, -3.0f, -3.0f, -3.0f)
                            path.a()
                            g2.e_2.a(builder, path.a, fill)
                            cached = builder.b()
                            u0.c_2.f = cached
                        }
                        icon = cached
                    }
                    val description = u0.c_2.o(
                        if (state.value as Boolean) R.string.auth_password_hide else R.string.auth_password_show,
                        composer
                    )
                    val tint = Palette.hintColor
                    z0.d1_2.b(icon, description, j2_2.j(modifier, 20), tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Only CancelReason.OTHER gets the "other" placeholder; every other reason
                    // gets the optional one.
                    val defaultReasonResId = if (state.value as CancelReason == CancelReason.OTHER) {
                        // Each branch calls W with its own key, so exactly one W precedes the
                        // p(false) below on either path.
                        composer.startReplaceGroup(-364830613)
                        R.string.billing_cancel_comment_placeholder_other
                    } else {
                        composer.startReplaceGroup(-364828338)
                        R.string.billing_cancel_comment_placeholder_optional
                    }
                    val foo = composer.compose { stringResource(defaultReasonResId) }
                    composer.endReplaceGroup()
                    composer.compose { Text(foo,
                        color = Palette.hintColor,
                        fontSize = 13.sp) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-743881757)
                    // The click callback is created only when L() returns the empty marker, then
                    // stored with h0. Later calls get the stored instance back, so the callback
                    // stays the same object across invocations.
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // Cases 2 and 3 differ only in the index given to RTextStyleModifiers (3
                        // for dismiss, 4 for confirm) and the button content they pass.
                        value = RTextStyleModifiers(state, 3)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    z0.o_2.i(other, null, false, null, null, null, ComposableLambdas.dismissButtonContent, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-743851088)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        value = RTextStyleModifiers(state, 4)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    z0.o_2.i(other, null, false, null, null, null, ComposableLambdas.confirmButtonContent, composer, 805306374, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(-1354512719)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // StateSetter index 0 here and 3 in case 5 select different actions on the
                        // same state. The remember pattern is the same as in case 2.
                        value = StateSetter(state, 0)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    OnDeviceComposables.ActionButton(other, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    composer.startReplaceGroup(462751818)
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        value = StateSetter(state, 3)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function0<Unit>
                    composer.endReplaceGroup()
                    PaywallKt.CloseButton(other, null, composer, 6, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Unlike cases 0 to 5, this branch passes bit 0 of changed to composer.O together
                // with the low-two-bits test.
                if (composer.O(changed and 1, (changed and 0x3) != 0x2)) {
                    var value = composer.rememberedValue()
                    if (value == empty) {
                        // The v1_2(16) instance is stored on first use and reused afterwards, so
                        // the semantics modifier gets the same function object each time.
                        value = v1_2(16)
                        composer.updateRememberedValue(value)
                    }
                    val other = value as Function1<Any?, Unit>
                    val semanticsModifier = b3.p_2.a(modifier, false, other)
                    val measurePolicy = b0.q_2.d(Alignment.TopStart, false)
                    val keyHash = d1.s_2.r(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(semanticsModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emit the layout node, creating it only while inserting
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, local map, key hash and modifier are all applied before the
                    // child content below is invoked. The content therefore runs inside a node
                    // that is already configured.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when inserting, or when the stored value differs,
                    // and is skipped otherwise.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (state.value as Function2<Any?, Int, Any?>).invoke(composer, 0)
                    // p(true) pairs with the node opened by a0() above, after the content has been
                    // emitted.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
