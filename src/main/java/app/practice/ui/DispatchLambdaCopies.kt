// Library cases of DispatchLambda, kept out of the build (listed in compile.leftout by the lead).
// Cases 0-2 and 5 are animation-core Transition add/remove of child transitions and animations
// (StateCache, KeyPair and ScopedStateDelegate copy Transition.DeferredAnimation, SegmentImpl and
// DeferredAnimationData), 3-4 the snapshot-observer executor, 6 and 11 foundation interaction
// emits on dispose, 7-8 foundation Border drawWithContent, 9-10 a node-traversal latch, 12
// media3 ExoPlayerImpl.setVolume inlined, 18 foundation bring-into-view cancel, 19-21 foundation
// draggable/scroll, 23 material3's animated path indicator, 24-25 material3 ModalBottomSheet scrim
// semantics and predictive-back graphicsLayer, 26 foundation WindowInsets consumption, and the last
// material3's TimePicker selector. They reach private and internal members of those libraries
// under compiler-made names, so they cannot compile against the real jars. No app code builds
// these cases; their `when` lines and bodies stand here unchanged.
package app.practice.ui

import app.audio.ExoPlayerController
import kotlin.jvm.internal.Ref

/**
 * Each instance carries one case number and two captured values; invoke casts outer, inner and its
 * argument as that case needs, so a mismatched case and capture fails with ClassCastException only
 * when invoked.
 */
@Suppress("UNCHECKED_CAST")
private class DispatchLambdaCopies(val case: Int, val outer: Any?, val inner: Any?) {
    /**
     * Any case number without its own branch, 13 to 17 and 22 included, falls to the else branch;
     * cases 9 and 10 return a Boolean, and most others end in Unit.
     */
    fun invoke(p1: Any?): Any? = when (case) {
        0 -> {
            val scope = inner as me.y_2
            val transition = outer as u.r1_2
            me.a0_2.v(scope, null, me.z_2.UNDISPATCHED, h7.w_2(transition, null), 1)
            bd.f_2(2)
        }
        1 -> {
            val transition = outer as u.r1_2
            val child = inner as u.r1_2
            transition.j.add(child)
            b0.w2(transition, child, 10)
        }
        2 -> {
            val transition = outer as u.r1_2
            val stateCache = inner as StateCache
            b0.w2(transition, stateCache, 11)
        }
        3 -> {
            val host = outer as d1.m2_2
            val scope = inner as me.y_2
            val thread = Thread.currentThread()
            // The DispatchLambda built here is case 4 with the current thread captured, so a block
            // it later receives runs inline when invoked on this same thread.
            val dispatch = DispatchLambda(4, thread, scope, false)
            val observer = r1.x_2(dispatch)
            (host as u.y0_2).P(observer)
            a1.k0_2(10, host)
        }
        4 -> {
            val thread = outer
            val scope = inner as me.y_2
            val block = p1 as () -> Any?
            // Run directly on the owning thread, otherwise hand the block to the scope.
            if (thread === Thread.currentThread()) {
                block()
            } else {
                me.a0_2.v(scope, null, null, u.t1_2(block, null, 0), 3)
            }
            Unit
        }
        5 -> {
            val transition = outer as u.r1_2
            val entry = inner as u.p1_2
            transition.i.add(entry)
            b0.w2(transition, entry, 12)
        }
        6 -> {
            val interactions = inner as z.j_2
            val interaction = outer as z.k_2
            interactions.c(interaction)
            Unit
        }
        7 -> {
            val path = inner as a2.j_2
            val brush = outer as a2.t_2
            val drawScope = p1 as t2.h0_2
            drawScope.b()
            c2.d_2.u(drawScope, path, brush, 0f, null, 60)
            Unit
        }
        8 -> {
            val outline = inner as a2.k0_2
            val brush = outer as a2.t_2
            val drawScope = p1 as t2.h0_2
            drawScope.b()
            c2.d_2.u(drawScope, outline.f, brush, 0f, null, 60)
            Unit
        }
        9 -> {
            val node = inner as k2.b_2
            val handled = outer as Ref.BooleanRef
            val consumed = (p1 as w.l0_2).D(node)
            // The flag is sticky: once any call reports true it stays true, and every later call
            // returns false; D giving false, true, false yields returns of true, false, false.
            val result = handled.element || consumed
            handled.element = result
            !result
        }
        10 -> {
            val node = inner as n2.w_2
            val handled = outer as Ref.BooleanRef
            val consumed = (p1 as w.l0_2).l(node)
            // Same sticky accumulation as case 9, with l in place of D.
            val result = handled.element || consumed
            handled.element = result
            !result
        }
        11 -> {
            val interactions = inner as z.j_2
            val interaction = outer as z.h_2
            interactions.c(interaction)
            Unit
        }
        12 -> {
            val holder = inner as n1.l
            val volumeState = outer as d1.i1_2
            val volume = p1 as Float
            // volumeState gets the raw, unclamped value before any player check, so it changes
            // even when player is null.
            volumeState.j(volume)
            val player = (holder.c as ExoPlayerController).player
            if (player != null) {
                // The volume is clamped to 0..1 twice, and the player is touched only when the
                // result differs from X: 1.4 becomes 1.0, and if X already holds 1.0 neither c0
                // nor l.e runs.
                val clamped = i9.i0_2.C(volume, 0f, 1f)
                player.o0()
                val constrained = p5.y_2.g(clamped, 0f, 1f)
                if (player.X != constrained) {
                    player.X = constrained
                    // The value passed on is A.e times the clamped volume, e.g. 0.8 × 0.5 = 0.4.
                    player.c0(1, 2, player.A.e * constrained)
                    player.l.e(22, u5.o_2(constrained))
                }
            }
            Unit
        }
        18 -> {
            val handle = inner as e0.l
            val item = outer as y.f_2
            handle.a.l(item)
            Unit
        }
        19 -> {
            val drag = inner as a1.b0_2
            val node = outer as y.s0_2
            val delta = z1.b_2.f(1f, (p1 as y.s_2).a)
            val orientation = node.X
            // delta packs two Float bit patterns into one Long; Vertical reads the low 32 bits and
            // any other orientation the high 32, so a packed (3f, -7f) gives -7f for Vertical and
            // 3f otherwise.
            val amount = Float.fromBits((if (orientation == y.o1_2.Vertical) delta and 0xffffffffL else delta shr 32).toInt())
            val target = drag.a
            a1.z_2.a(target.m, target.e(amount))
            Unit
        }
        20 -> {
            val dispatcher = inner as y.l2_2
            val node = outer as y.n2_2
            val event = p1 as y.s_2
            // event.b flips the sign of the whole delta; the axis argument to z1.b_2.a is 1 for
            // Horizontal and 2 for any other orientation.
            val sign = if (event.b) -1f else 1f
            val delta = event.a
            dispatcher.a(
                1,
                z1.b_2.f(sign, if (node.d == y.o1_2.Horizontal) z1.b_2.a(0f, 1, delta) else z1.b_2.a(0f, 2, delta)),
            )
            Unit
        }
        21 -> {
            val state = inner as y.d3_2
            val onDelta = outer as (Any?) -> Any?
            val pending = state.e
            // Zeroing before onDelta runs means anything added to state.e during the callback is
            // kept for the next run, not wiped.
            state.e = 0f
            onDelta(pending)
            Unit
        }
        23 -> {
            val path = inner as a2.j_2
            val indicator = outer as z0.g1_2
            val drawScope = p1 as t2.h0_2
            drawScope.b()
            // K must be non-null here or the !! throws; its current value is read on each draw.
            val animatedColor = indicator.K!!
            val color = (animatedColor.d() as a2.x_2).a
            c2.d_2.u(drawScope, path, a2.w0(color), 0f, null, 60)
            Unit
        }
        24 -> {
            val label = inner as String
            val onClick = outer as () -> Any?
            val semantics = p1 as b3.a0_2
            b3.y_2.i(semantics, 1.0f)
            b3.y_2.c(semantics, label)
            val action = nc.t_2(onClick, 28)
            semantics.a(b3.m_2.b, b3.a_2(null, action))
            Unit
        }
        25 -> {
            val sheet = inner as z0.k4_2
            val progress = outer as u.c_2
            val layer = p1 as a2.q0_2
            val offset = sheet.d.i.e()
            // Only the low 32 bits of layer.A are read, as a Float height.
            val height = Float.fromBits((layer.A and 0xffffffffL).toInt())
            // A NaN or zero height skips all three calls, so the division below never runs on 0.
            if (!offset.isNaN() && !height.isNaN() && height != 0f) {
                val fraction = (progress.d() as Number).toFloat()
                layer.i(z0.i2_2.d(layer, fraction))
                layer.j(z0.i2_2.e(layer, fraction))
                // The second argument is (offset + height) / height: offset 100 and height 400
                // give 1.25.
                layer.t(a2.e0_2.h(0.5f, (offset + height) / height))
            }
            Unit
        }
        26 -> {
            val holder = inner as a1.w1_2
            val previous = outer as b0.v2
            val current = p1 as b0.v2
            // holder.a.value is written on every call with nothing compared first, so an equal
            // pair still writes.
            val change = b0.g0_2(previous, current)
            holder.a.value = change
            Unit
        }
        else -> {
            val gauge = inner as z0.j_2
            val colors = outer as z0.i5_2
            val drawScope = p1 as t2.h0_2
            val centerX = drawScope.g0(Float.fromBits((z0.y5_2.q(gauge) shr 32).toInt()))
            val centerY = drawScope.g0(Float.fromBits((z0.y5_2.q(gauge) and 0xffffffffL).toInt()))
            // center is packed like the source, x bits high and y bits low, with the y half masked
            // so a negative y's sign bits cannot spill into x.
            val center = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
            val halfWidth = drawScope.g0(c1.f0_2.g) / 2f
            val level = gauge.h()
            val canvasScope = drawScope.n
            // radius scales half the width by n0 at the current level over n0 at c1.f0_2.b; when
            // the two are equal, radius is just halfWidth.
            val radius = halfWidth * canvasScope.n0(level) / canvasScope.n0(c1.f0_2.b)
            val activeColor = colors.b
            val sizeScope: c2.d_2 = canvasScope
            c2.d_2.u0(drawScope, a2.x_2.b, radius, center, 0, 56)
            drawScope.b()
            c2.d_2.u0(drawScope, activeColor, radius, center, 11, 56)
            val strokeWidth = drawScope.g0(c1.f0_2.h)
            // dx and dy treat gauge.f's current value as radians through cos and sin, scaled by
            // radius; the tip is then packed dx high, dy low and passed with center to z1.b_2.d.
            val dx = Math.cos((gauge.f.d() as Number).toFloat().toDouble()).toFloat() * radius
            val dy = Math.sin((gauge.f.d() as Number).toFloat().toDouble()).toFloat() * radius
            val dxBits = dx.toRawBits().toLong()
            val tip = z1.b_2.d(center, (0xffffffffL and dy.toRawBits().toLong()) or (dxBits shl 32))
            c2.d_2.o(drawScope, activeColor, u0.a_2.n(sizeScope.d()), tip, strokeWidth, 0, null, 240)
            c2.d_2.u0(drawScope, activeColor, drawScope.g0(c1.f0_2.e) / 2, u0.a_2.n(sizeScope.d()), 0, 120)
            c2.d_2.u0(drawScope, colors.e, radius, center, 4, 56)
            Unit
        }
    }
}
