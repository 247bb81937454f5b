/*
 * Gathers the size constants and three entry points for a preference screen. SliderRow sets up a
 * reusable path, an animated alpha and a semantics callback in composer slots, then hands them and
 * the colour to a LayoutDrawLambda of variant 0, which does the drawing. PrefSectionCard lays out
 * a box that runs its content and then an indicator, which defaults to a PrefSectionContent of
 * variant 0 built on a freshly created y_2 state. drawThumb is called from that draw lambda with
 * the lambda's arc bounds and angle values. It rebuilds the arrow triangle and rotates it into
 * place. Both composables finish by storing a restart lambda on the scope that r returns, when
 * that scope is not null.
 */
package app.ui.prefs

import app.ui.f0_2
import app.ui.f1_2
import androidx.lifecycle.u0_2
import app.ui2.j2_2
import d1.j0_2
import d1.q1_2
import d1.w1_2
import d1.w2
import java.util.concurrent.atomic.AtomicInteger
import ui.compose.p0_2

object PrefComposables {
    /**
     * Used for the arc stroke, for the inset of the arc bounds, for the arrow's vertical offset
     * and for its rotation offset.
     */
    @JvmField
    val strokeWidth: Float = 2.5f

    /**
     * Used as the arc radius term before half the stroke is added.
     */
    @JvmField
    val iconOffset: Float = 5.5f

    @JvmField
    val horizontalPadding: Float = 16f

    @JvmField
    val minSize: Float = 40f

    /**
     * The width of the arrow triangle's base, before scaling.
     */
    @JvmField
    val thumbSize: Float = 10f

    /**
     * The height of the arrow triangle's apex, before scaling.
     */
    @JvmField
    val thumbOffset: Float = 5f

    @JvmStatic
    fun SliderRow(value: f1_2, color: Long, composer: j0_2, changed: Int) {
        composer.Y(-1353562852)
        // The flag is 4 when value is reported changed and 2 otherwise. For color it is 32 or 16.
        val dirty = changed or (if (composer.f(value)) 4 else 2) or (if (composer.e(color)) 32 else 16)
        val flag = true
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            // The path is built only when the slot holds the empty sentinel, so the same path
            // object is reused and refilled by drawThumb on each draw.
            var pathSlot = composer.L()
            val empty: d1.f_2 = d1.m_2.a
            if (pathSlot == empty) {
                val newPath: a2.j_2 = a2.m_2.a()
                pathSlot = newPath
                newPath.h(1)
                composer.h0(pathSlot)
            }
            val arrowPath = pathSlot as a2.j_2
            var alphaSlot = composer.L()
            if (alphaSlot == empty) {
                alphaSlot = d1.s_2.p(u0_2(1, value))
                composer.h0(alphaSlot)
            }
            val animatedAlpha: w2 = u.e_2.b(
                ((alphaSlot as w2).value as Number).toFloat(),
                z0.o_2.o(c1.o_2.DefaultEffects, composer),
                composer
            )
            val valueBits = dirty and 0xe
            // This is 1 only when the value's bits are exactly 4, which is the changed case set
            // above.
            val valueChanged = if (valueBits != 4) 0 else 1
            var semanticsSlot = composer.L()
            if (valueChanged != 0 || semanticsSlot == empty) {
                semanticsSlot = f0_2(2, value)
                composer.h0(semanticsSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val semantics = semanticsSlot as ce.c_2<Any?, Any?>
            val idCounter: AtomicInteger = b3.p_2.a
            val canvasModifier: t1.q_2 = j2_2.j(b3.c_2(semantics), horizontalPadding)
            // The draw lambda is rebuilt when the value flag, the animated alpha, the colour flag
            // (bits 0x70 equal to 32) or the path is reported changed. Otherwise the stored lambda
            // is reused.
            val invalid = (valueBits == 4) or composer.f(animatedAlpha) or
                (if ((dirty and 0x70) != 32) false else flag) or composer.h(arrowPath)
            var drawSlot = composer.L()
            if (invalid || drawSlot == empty) {
                // The argument order matches the casts in LayoutDrawLambda variant 0: progress
                // source, alpha state, colour, arrow path.
                val drawLambda = LayoutDrawLambda(value, animatedAlpha, color, arrowPath, 0)
                composer.h0(drawLambda)
                drawSlot = drawLambda
            }
            @Suppress("UNCHECKED_CAST")
            w.n_2.a(canvasModifier, drawSlot as ce.c_2<Any?, Any?>, composer, 0)
        } else {
            composer.R()
        }
        val scope: w1_2? = composer.r()
        if (scope != null) {
            // The unchanged changed mask is passed on to the restart lambda, not dirty.
            scope.d = o_2(value, color, changed, 0)
        }
    }

    @JvmStatic
    fun PrefSectionCard(
        enabled: Boolean,
        onChange: ce.a_2<od.p_2>,
        modifier: t1.q_2,
        state: y_2?,
        contentAlignment: t1.d_2?,
        indicator: ce.f_2<Any?, Any?, Any?, Any?>?,
        content: n1.f_2,
        composer: j0_2,
        changed: Int
    ) {
        val groupFlags: Int = 54
        composer.Y(-532332839)
        val dirtyBase = (if (composer.g(enabled)) 4 else 2) or changed or (if (composer.h(onChange)) 32 else 16)
        // The modifier flag is added only when the caller left bits 0x180 clear. The constant
        // 0x36400 is then set on every path.
        val dirty = (if ((changed and 0x180) == 0) dirtyBase or (if (composer.f(modifier)) 256 else 128) else dirtyBase) or 0x36400
        val resolvedState: y_2?
        val resolvedAlignment: t1.d_2?
        val resolvedIndicator: ce.f_2<Any?, Any?, Any?, Any?>?
        if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.T()
            // Caller-supplied state, alignment and indicator are kept only in this branch. The
            // default branch below ignores them and builds its own.
            if ((changed and 1) != 0 && !composer.y()) {
                composer.R()
                resolvedState = state
                resolvedAlignment = contentAlignment
                resolvedIndicator = indicator
            } else {
                val keys = arrayOfNulls<Any>(0)
                var initSlot = composer.L()
                if (initSlot == d1.m_2.a) {
                    initSlot = m_2(0)
                    composer.h0(initSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val initialState = initSlot as ce.a_2<Any?>
                // The state comes from q1.j_2.c with an empty key array and an initialiser held in
                // a slot, so its creation lambda is made once.
                resolvedState = q1.j_2.c(keys, y_2.b, initialState, composer, 384) as y_2
                resolvedAlignment = t1.b_2.n
                resolvedIndicator = n1.k_2.d(1028036671, PrefSectionContent(resolvedState, enabled), composer)
            }
            composer.q()
            val threshold = j_2.c
            val boxModifier: t1.q_2 = modifier.g(k_2(enabled, onChange, resolvedState, threshold))
            val boxPolicy: p0_2 = b0.q_2.d(resolvedAlignment, false)
            val boxHash = composer.T.hashCode()
            val boxLocals: q1_2 = composer.l()
            val nodeModifier: t1.q_2 = t1.a_2.c(composer, boxModifier)
            val nodeFactory: t2.f_2 = t2.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            d1.s_2.C(t2.g_2.f, composer, boxPolicy)
            d1.s_2.C(t2.g_2.e, composer, boxLocals)
            val hashSetter: t2.e_2 = t2.g_2.g
            // The hash setter runs only while creating or when the stored value differs from
            // boxHash.
            if (composer.S || composer.L() != boxHash) {
                t7.b_2.g(boxHash, composer, boxHash, hashSetter)
            }
            d1.s_2.C(t2.g_2.d, composer, nodeModifier)
            val boxScope = b0.v_2.a
            // Content is emitted before the indicator, so the indicator comes later in the box.
            content.a(boxScope, composer, groupFlags)
            resolvedIndicator!!.a(boxScope, composer, groupFlags)
            composer.p(true)
        } else {
            composer.R()
            resolvedState = state
            resolvedAlignment = contentAlignment
            resolvedIndicator = indicator
        }
        val scope: w1_2? = composer.r()
        if (scope != null) {
            // The restart lambda receives the resolved values, so a restart from the default
            // branch reuses the created state instead of making a new one.
            scope.d = l(enabled, onChange, modifier, resolvedState, resolvedAlignment, resolvedIndicator, content, changed)
        }
    }

    @JvmStatic
    fun drawThumb(
        drawScope: c2.d_2,
        path: a2.j_2,
        bounds: z1.c_2,
        color: Long,
        alpha: Float,
        arrowValues: a_2
    ) {
        // The path is cleared first because SliderRow passes the same path object on every draw.
        path.g()
        path.a.moveTo(0.0f, 0.0f)
        val width = thumbSize
        val scaledWidth = drawScope.g0(width)
        val scale = arrowValues.b
        // Together with moveTo and the next segment, this forms a triangle whose apex sits at half
        // the scaled width. A scale of 0.5 halves both the base and the height.
        path.e(scaledWidth * scale / 2, drawScope.g0(thumbOffset) * scale)
        path.e(drawScope.g0(width) * scale, 0.0f)
        // This is half the shorter side of the bounds. For the square bounds from variant 0, that
        // equals the inset.
        val radius = Math.min(bounds.c - bounds.a, bounds.d - bounds.b) / 2.0f
        val halfWidth = drawScope.g0(width) * scale / 2.0f
        // x is moved right by the radius and back by half the triangle width, which centres the
        // triangle on a point one radius right of the unpacked x.
        val x = Float.fromBits((bounds.b() shr 32).toInt()) + radius - halfWidth
        val centerY = Float.fromBits((bounds.b() and 0xffffffffL).toInt())
        val stroke = strokeWidth
        val y = centerY - drawScope.g0(stroke)
        // Move the arrow head to the packed (x, y) offset.
        path.i((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        // arrowValues.a is reduced by the scaled stroke width before it is used as the rotation.
        val rotation = arrowValues.a - drawScope.g0(stroke)
        val pivot = drawScope.p0()
        val drawContext = drawScope.j0()
        val previousSize = drawContext.A()
        drawContext.s().g()
        // This uses the same rotate-then-finally order as variant 0, so the rotation never
        // outlasts this call.
        try {
            (drawContext.o as a3.l).x(rotation, pivot)
            c2.d_2.v(drawScope, path, color, alpha, c2.h_2(drawScope.g0(stroke), 0.0f, 0, 0, null, 30), 48)
        } finally {
            t7.b_2.k(drawContext, previousSize)
        }
    }
}
