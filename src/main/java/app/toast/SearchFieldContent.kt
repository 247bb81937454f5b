package app.toast

import app.ui2.d2_2
import app.ui2.j2_2
import app.ui2.n1_2
import d1.j0_2

import z0.d1_2
import z0.e5_2
import z0.f6_2
import z0.h6_2

import app.navigation.TextLineLambda
import app.ui.theme.Modifiers
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/**
 * kind 0 and kind 1 show text and differ only in i3.k_2.r versus i3.k_2.q. Kind 2 builds the
 * search decoration. Any other kind wraps TextLineLambda in f6_2.a.
 */
class SearchFieldContent(
    val text: String,
    val kind: Int,
) : ce.f_2<Any?, j0_2, Int, Unit> {
    /**
     * receiver is read only for kind 2 and above. Kind 2 casts it to ce.e_2 and the others cast it
     * to h6_2, so a receiver of another type throws ClassCastException.
     */
    override fun a(receiver: Any?, composer: j0_2, changed: Int) {
        when (kind) {
            // Outlined button label
            0 -> if ((changed and 0x11) == 16 && composer.A()) {
                composer.R()
            } else {
                e5_2.b(
                    text, null, 0L, TextSizes.body, null, i3.k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262062
                )
            }

            // Button label
            1 -> if ((changed and 0x11) == 16 && composer.A()) {
                composer.R()
            } else {
                e5_2.b(
                    text, null, 0L, TextSizes.body, null, i3.k_2.q, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262062
                )
            }

            // Search field decoration: icon, placeholder while empty, then the inner text field
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = receiver as ce.e_2<Any?, Any?, Any?>
                // If bits 1–2 of changed are zero, they are filled as 4 when h(inner) is true,
                // else 2. For example, changed = 0 with h true gives 4.
                val flags = if ((changed and 6) == 0) changed or (if (composer.h(inner)) 4 else 2) else changed
                // 0x13 masks bits 0, 1 and 4. The value 18 means bits 1 and 4 are set and bit 0 is
                // clear.
                if ((flags and 0x13) == 18 && composer.A()) {
                    composer.R()
                } else {
                    val modifier = t1.n_2.n
                    val background = Modifiers.inputSurface(j2_2.d(modifier, 1.0f))
                    // Passed as both the second and fourth padding arguments so the two stay
                    // equal.
                    val verticalPadding = 11f
                    val padded = b0.d_2.D(background, 13f, verticalPadding, 14f, verticalPadding)
                    val alignment = t1.b_2.x
                    val rowPolicy = d2_2.a(b0.j_2.g(8f), alignment, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = t1.a_2.c(composer, padded)
                    val factory = t2.g_2.b
                    // The row and the inner box each run this open sequence. Both choose
                    // k(factory) or k0() by composer.S, then apply the setters in the same order.
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, rowLocals)
                    val setKeyHash = t2.g_2.g
                    d1.s_2.C(setKeyHash, composer, rowKeyHash)
                    val applyKeyHash = t2.g_2.h
                    d1.s_2.y(composer, applyKeyHash)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, rowModifier)
                    val icon = u0.d_2.h()
                    val hint = Palette.hint
                    d1_2.b(icon, null, j2_2.j(modifier, 15f), hint, composer, 432, 0)
                    // The check only fires for a non-positive weight. It must match the 1.0f given
                    // to n1_2 below.
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = n1_2(1.0f, true)
                    val boxPolicy = b0.q_2.d(t1.b_2.n, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = t1.a_2.c(composer, weight)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, boxPolicy)
                    d1.s_2.C(setLocals, composer, boxLocals)
                    d1.s_2.C(setKeyHash, composer, boxKeyHash)
                    d1.s_2.y(composer, applyKeyHash)
                    d1.s_2.C(setModifier, composer, boxModifier)
                    // Paired with the p(false) after the placeholder check, so the pair runs
                    // whether or not text is empty.
                    composer.W(2001898739)
                    // The placeholder appears only while text is empty. inner is invoked in the
                    // same box either way.
                    if (text.isEmpty()) {
                        e5_2.b(
                            u0.c_2.o(R.string.search_query_placeholder, composer), null, hint, TextSizes.body,
                            null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576,
                            245738
                        )
                    }
                    composer.p(false)
                    // Only bits 1–3 of flags are forwarded, e.g. flags 0x16 passes 6.
                    inner.invoke(composer, flags and 0xe)
                    // Two p(true) calls match the two a0() calls above: the box first, then the
                    // row.
                    composer.p(true)
                    composer.p(true)
                }
            }

            else -> {
                val scope = receiver as h6_2
                var flags = changed
                if ((flags and 6) == 0) {
                    // When bits 1–2 are zero, bit 3 picks f(scope) if clear or h(scope) if set. A
                    // true result sets 4, otherwise 2.
                    flags = flags or (if (if ((flags and 8) == 0) composer.f(scope) else composer.h(scope)) 4 else 2)
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    // Keeps bits 1–3 of flags and adds 0x30000000. For example, flags 4 gives
                    // 0x30000004.
                    f6_2.a(
                        scope, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f,
                        n1.k_2.d(-999924215, TextLineLambda(text, 4), composer), composer,
                        flags and 0xe or 0x30000000
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
