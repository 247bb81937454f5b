/*
 * Holds one composable-content class with three layouts, chosen by the variant field and fed by a
 * single captured value. Variant 0 places the j_2.a indicator inside a box scope using the
 * captured y_2 state. Variant 1 builds a row with an icon box, a weighted label and description
 * column, and a switch bound to active and the captured callback. The remaining variant builds a
 * row holding caller content and, only when active, a button whose click lambda is built from the
 * captured d1.d1_2. Each opened layout node must be closed by a matching p(true), and each W group
 * by a matching p(false).
 */
package app.ui.prefs

import app.graphics.e0_2
import app.ui2.a0_2
import app.ui2.d2_2
import app.ui2.f2_2
import app.ui2.j2_2
import app.ui2.n1_2
import app.ui2.z_2
import com.dalvario.syrovio.android.R
import d1.j0_2
import d1.q1_2
import ui.compose.p0_2
import z0.d1_2
import z0.e5_2
import z0.r4_2
import z0.t4_2

class PrefSectionContent(
    variant: Int,
    captured: Any?,
    active: Boolean
) : ce.f_2<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in a. The secondary constructor always uses 0.
     */
    @JvmField
    val variant: Int = variant

    /**
     * In variant 0 this goes to the indicator. In variant 1 it sets the switch's checked value. In
     * the last branch it decides whether the button is emitted.
     */
    @JvmField
    val active: Boolean = active

    /**
     * Cast per branch: to y_2 in variant 0, to the checked-change callback in variant 1, and to
     * d1.d1_2 in the last branch.
     */
    @JvmField
    val captured: Any? = captured

    /**
     * PrefComposables.PrefSectionCard uses this to build its default indicator with the state it
     * created.
     */
    constructor(state: y_2?, active: Boolean) : this(0, state, active)

    override fun a(receiver: Any?, composerObj: Any?, changedObj: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = receiver as b0.u_2
                val composer = composerObj as j0_2
                var changed = (changedObj as Number).toInt()
                // When bits 6 are clear, a changed flag for the scope is added: 4 if reported
                // changed, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // A mask of 18 on bits 0x13 passes false as the second argument. R runs only when
                // O returns false.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val indicator = j_2.a
                    val indicatorModifier: t1.q_2 = scope.a(t1.n_2.n, t1.b_2.o)
                    // The indicator receives 0L for both colours and 0.0f for the size.
                    indicator.a(captured as y_2, active, indicatorModifier, 0L, 0L, 0.0f, composer, 1572864)
                } else {
                    composer.R()
                }
                return od.p_2.a
            }
            1 -> {
                val scope = receiver as a0_2
                val composer = composerObj as j0_2
                val changed = (changedObj as Number).toInt()
                // Unlike the other branches, this branch adds no flag for its receiver. It skips
                // only when bits 0x11 equal 16 and A returns true.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val rowArrangement: b0.h_2 = b0.j_2.g(14)
                    val rowAlignment: t1.h_2 = t1.b_2.x
                    @Suppress("UNCHECKED_CAST")
                    val onCheckedChange = captured as ce.c_2<Any?, Any?>
                    val rowPolicy: f2_2 = d2_2.a(rowArrangement, rowAlignment, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals: q1_2 = composer.l()
                    val base: t1.n_2 = t1.n_2.n
                    val rowModifier: t1.q_2 = t1.a_2.c(composer, base)
                    val nodeFactory: t2.f_2 = t2.g_2.b
                    // The row node is opened here. The icon box and the column opened below are
                    // each closed by their own p(true), and the row is closed by the p(true) at
                    // the end of the branch.
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val policySetter: t2.e_2 = t2.g_2.f
                    d1.s_2.C(policySetter, composer, rowPolicy)
                    val localsSetter: t2.e_2 = t2.g_2.e
                    d1.s_2.C(localsSetter, composer, rowLocals)
                    val hashSetter: t2.e_2 = t2.g_2.g
                    d1.s_2.C(hashSetter, composer, rowHash)
                    val hashApplier: t2.d_2 = t2.g_2.h
                    d1.s_2.y(composer, hashApplier)
                    val modifierSetter: t2.e_2 = t2.g_2.d
                    d1.s_2.C(modifierSetter, composer, rowModifier)
                    // The icon box modifier chain uses the value 36 and a 10 shape argument. The
                    // icon inside it uses 16.
                    val iconBox: t1.q_2 = w.n_2.e(x1.h_2.b(j2_2.j(base, 36), h0.f_2.b(10)), bd.a_2.M, e0_2.b)
                    val iconPolicy: p0_2 = b0.q_2.d(t1.b_2.r, false)
                    val iconHash = composer.T.hashCode()
                    val iconLocals: q1_2 = composer.l()
                    val iconModifier: t1.q_2 = t1.a_2.c(composer, iconBox)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(policySetter, composer, iconPolicy)
                    d1.s_2.C(localsSetter, composer, iconLocals)
                    g8.v_2.s(iconHash, composer, hashSetter, composer, hashApplier)
                    d1.s_2.C(modifierSetter, composer, iconModifier)
                    val icon: g2.f_2 = u0.g_2.h()
                    val accentColor = bd.a_2.L
                    d1_2.b(icon, null, j2_2.j(base, 16), accentColor, composer, 432, 0)
                    // This closes the icon box before the weighted column opens.
                    composer.p(true)
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With a weight of 1.0 and true as the second argument, the column takes the
                    // row space left after the icon box and the switch.
                    val weight = n1_2(1.0f, true)
                    val columnPolicy: z_2 = b0.x_2.a(b0.j_2.g(3), t1.b_2.z, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals: q1_2 = composer.l()
                    val columnModifier: t1.q_2 = t1.a_2.c(composer, weight)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(policySetter, composer, columnPolicy)
                    d1.s_2.C(localsSetter, composer, columnLocals)
                    g8.v_2.s(columnHash, composer, hashSetter, composer, hashApplier)
                    d1.s_2.C(modifierSetter, composer, columnModifier)
                    val label: String = u0.c_2.o(R.string.account_prefs_allow_curation_label, composer)
                    val labelSize = p8.f_2.c0(13)
                    val labelStyle: i3.k_2 = i3.k_2.r
                    // The label uses size 13 with the i3.k_2.r style. The description below uses
                    // size 11 and no style.
                    e5_2.b(
                        label, null, bd.a_2.x, labelSize, null, labelStyle, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1597440, 0, 262058
                    )
                    val description: String = u0.c_2.o(R.string.account_prefs_allow_curation_desc, composer)
                    val descriptionSize = p8.f_2.c0(11)
                    e5_2.b(
                        description, null, bd.a_2.z, descriptionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 24576, 0, 262122
                    )
                    // This closes the column, so the switch becomes the row's third child.
                    composer.p(true)
                    val switchColors: r4_2 = z0.o_2.k(0L, accentColor, 0L, 0L, 0L, composer, 65533)
                    // The switch reads active for its state and reports changes through the
                    // captured callback. It does not change this object's state.
                    t4_2.a(active, onCheckedChange, null, false, switchColors, composer, 0, 92)
                    composer.p(true)
                }
                return od.p_2.a
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val inner = receiver as ce.e_2<Any?, Any?, Any?>
                val composer = composerObj as j0_2
                var changed = (changedObj as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.h(inner)) 4 else 2)
                }
                // This branch skips only when bits 0x13 equal 18 and A returns true.
                if ((changed and 0x13) == 18 && composer.A()) {
                    composer.R()
                } else {
                    val base: t1.n_2 = t1.n_2.n
                    val rowBox: t1.q_2 = b0.d_2.C(j2_2.d(base, 1.0f), 14, 0.0f, 2)
                    val rowAlignment: t1.h_2 = t1.b_2.x
                    val buttonState = captured as d1.d1_2
                    val rowPolicy: f2_2 = d2_2.a(b0.j_2.a, rowAlignment, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals: q1_2 = composer.l()
                    val rowModifier: t1.q_2 = t1.a_2.c(composer, rowBox)
                    val nodeFactory: t2.f_2 = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val policySetter: t2.e_2 = t2.g_2.f
                    d1.s_2.C(policySetter, composer, rowPolicy)
                    val localsSetter: t2.e_2 = t2.g_2.e
                    d1.s_2.C(localsSetter, composer, rowLocals)
                    val hashSetter: t2.e_2 = t2.g_2.g
                    d1.s_2.C(hashSetter, composer, rowHash)
                    val hashApplier: t2.d_2 = t2.g_2.h
                    d1.s_2.y(composer, hashApplier)
                    val modifierSetter: t2.e_2 = t2.g_2.d
                    d1.s_2.C(modifierSetter, composer, rowModifier)
                    // This weighted inner box holds the caller's content and takes the row space
                    // the button leaves.
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = n1_2(1.0f, true)
                    val innerPolicy: p0_2 = b0.q_2.d(t1.b_2.q, false)
                    val innerHash = composer.T.hashCode()
                    val innerLocals: q1_2 = composer.l()
                    val innerModifier: t1.q_2 = t1.a_2.c(composer, weight)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(policySetter, composer, innerPolicy)
                    d1.s_2.C(localsSetter, composer, innerLocals)
                    g8.v_2.s(innerHash, composer, hashSetter, composer, hashApplier)
                    d1.s_2.C(modifierSetter, composer, innerModifier)
                    // Only the low flag bits (0xe) are passed on to the inner content.
                    inner.invoke(composer, changed and 0xe)
                    // This closes the inner box. The W group opened next wraps the optional button
                    // whether or not it is emitted.
                    composer.p(true)
                    composer.W(564273100)
                    if (active) {
                        composer.W(564274366)
                        var clickSlot = composer.L()
                        if (clickSlot == d1.m_2.a) {
                            // The click lambda is built once per slot from the captured state and
                            // the constant 9, then reused.
                            clickSlot = d0.l(buttonState, 9)
                            composer.h0(clickSlot)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = clickSlot as ce.a_2<od.p_2>
                        composer.p(false)
                        z0.o_2.e(
                            onClick, j2_2.j(base, 24), false, null, null,
                            n1.k_2.d(-520041946, oc.f_2(buttonState, 0), composer), composer, 1572918, 60
                        )
                    }
                    // This p(false) closes the outer W group, and the following p(true) closes the
                    // row node.
                    composer.p(false)
                    composer.p(true)
                }
                return od.p_2.a
            }
        }
    }
}
