package ui.compose

import java.lang.Float.floatToRawIntBits
import java.lang.Float.intBitsToFloat
import kotlin.math.max
import kotlin.math.min
import ui.compose.a0_2
import ui.compose.d1_2
import ui.compose.l1_2
import ui.compose.o0_2
import ui.compose.o_2
import ui.compose.p1_2
import ui.compose.v0
import ui.compose.w0
import ui.compose.w_2
import ui.compose.x_2
import ui.compose.y0_2
import ui.compose.y_2

fun provideValues(
    state: p1_2,
    qualifier1: t1.q_2,
    content: Function2<Any?, Any?, Any?>,
    composer: d1.j0_2,
    i: Int
) {
    composer.Y(-511989831)
    // Two change bits per parameter: state, modifier, content
    var changed = if (i and 6 == 0) (if (composer.h(state)) 4 else 2) or i else i
    if (i and 0x30 == 0) {
        changed = changed or if (composer.f(qualifier1)) 32 else 16
    }
    if (i and 0x180 == 0) {
        changed = changed or if (composer.h(content)) 256 else 128
    }
    // 0x93 masks bit 0 and the low flag bit of each parameter. 146 means all three are "same" with
    // bit 0 clear, and only then may the body be skipped.
    if (composer.O(changed and 1, changed and 0x93 != 146)) {
        val compoundKeyHash = composer.T.hashCode()
        val context = d1.s_2.z(composer)
        val materialized = t1.a_2.c(composer, qualifier1)
        val locals = composer.l()
        val factory = t2.f_2.p
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        // The composer receives state, context, content and locals in this fixed order before the
        // node is closed.
        d1.s_2.C(state.c, composer, state)
        d1.s_2.C(state.d, composer, context)
        d1.s_2.C(state.e, composer, content)
        d1.s_2.C(t2.g_2.e, composer, locals)
        d1.s_2.y(composer, t2.g_2.h)
        d1.s_2.C(t2.g_2.d, composer, materialized)
        d1.s_2.C(t2.g_2.g, composer, compoundKeyHash)
        composer.p(true)
        if (!composer.A()) {
            composer.W(-1259245908)
            val stateChanged = composer.h(state)
            var block = composer.L()
            // The block is kept in a composer slot and rebuilt only when state changed or the slot
            // still holds the empty marker d1.m_2.a.
            if (stateChanged || block === d1.m_2.a) {
                block = c3.b_2(16, state)
                composer.h0(block)
            }
            @Suppress("UNCHECKED_CAST")
            d1.s_2.h(block as () -> Unit, composer)
            composer.p(false)
        } else {
            composer.W(-1259187287)
            composer.p(false)
        }
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda captures the original i, not changed, so a rerun recomputes the
        // flags.
        scope.d = t3.k_2(state, qualifier1, content, i, 2)
    }
}

@JvmField
val objectPool = v0(4)

fun provideDefaultValues(
    modifier: t1.q_2?,
    content: Function2<Any?, Any?, Any?>,
    composer: d1.j0_2,
    i: Int,
    i1: Int
) {
    composer.Y(-1298353104)
    // Bit 0 of i1 marks the modifier as defaulted
    val defaultMask = i1 and 1
    // With the default bit set, i or 6 fills both modifier flag bits, so the modifier is never
    // compared.
    val changed = (if (defaultMask != 0) i or 6 else if (i and 6 == 0) (if (composer.f(modifier)) 4 else 2) or i else i) or
            (if (composer.h(content)) 32 else 16)
    var resolvedModifier: t1.q_2? = modifier
    // 0x13 masks bit 0 and the "same" bit of both parameters. 18 means both are unchanged.
    if (composer.O(changed and 1, changed and 0x13 != 18)) {
        if (defaultMask != 0) {
            resolvedModifier = t1.n_2.n
        }
        // The state is created once and stored in the slot. Later calls reuse the same p1_2
        // instance.
        var state = composer.L()
        if (state === d1.m_2.a) {
            state = p1_2(v0.o)
            composer.h0(state)
        }
        // Shifting by 3 moves the modifier flags to bits 4-5 and the content flags to bits 7-8,
        // and the mask 0x3f0 drops the rest. For example, 18 (both same) becomes 144 = 16 | 128. A
        // null modifier passed without the default bit throws here.
        provideValues(state as p1_2, resolvedModifier!!, content, composer, changed shl 3 and 0x3f0)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = l1_2(resolvedModifier, content, i, i1)
    }
}

@JvmField
val sentinel = Any()

public fun withCallback(
    q: t1.q_2,
    f: Function3<Any?, Any?, Any?, Any?>
): t1.q_2 {
    return q.g(x_2(f))
}

public fun withValue(
    q: t1.q_2,
    o: Any
): t1.q_2 {
    return q.g(y_2(o))
}

public fun withHandler(
    q: t1.q_2,
    c: Function1<Any?, Unit>
): t1.q_2 {
    return q.g(w0(c))
}

public fun withListener(
    q: t1.q_2,
    c: Function1<Any?, Unit>
): t1.q_2 {
    return q.g(y0_2(c))
}

public val o0_2.ErrorValue: Any?
    get() {
        return (this.N() as? a0_2)?.B;
    }

public fun d1_2.selectExtreme(
    prioritizeMax: Boolean,
    candidates: Array<o_2>,
    fallback: Float
): Float {
    // NaN marks "nothing yet", so the first score is always taken. With no candidates the fallback
    // is returned.
    var result = Float.NaN
    for (value in candidates) {
        val score = this.c(value)
        val isNaN = result.isNaN()
        // Ties replace the result only when prioritizeMax is false. For scores 2, 5, 3 this
        // returns 5 for max and 2 for min.
        if (isNaN || prioritizeMax == (score > result)) {
            result = score
        }
    }
    return if (result.isNaN()) fallback else result
}


public fun findDeepestNode(error: t2.o0_2): t2.o0_2 {
    var deepestNode = error.B.B
    // Follows v()?.u until it is null and keeps the last node reached.
    while (deepestNode.v()?.u != null) {
        val parentNode = deepestNode.v()?.u!!
        deepestNode = deepestNode.v()!!.u!!
    }
    return deepestNode.S.d.W0()!!;
}

// Packed values hold x in the high 32 bits and y in the low 32 bits
public fun multiplyPacked(a: Long, b: Long): Long {
    // Example: (2, 3) * (4, 0.5) gives (8, 1.5). Each component is multiplied on its own.
    val ax = intBitsToFloat((a shr 32).toInt())
    val ay = intBitsToFloat((a and 0xffffffffL).toInt())
    val bx = intBitsToFloat((b shr 32).toInt())
    val by = intBitsToFloat((b and 0xffffffffL).toInt())
    val rx = ax * bx
    val ry = ay * by
    return (floatToRawIntBits(rx).toLong() shl 32) or
            (floatToRawIntBits(ry).toLong() and 0xffffffffL)
}

public fun equalsPacked(a: Long, b: Long): Boolean {
    return a == b
}

public fun scaleFactor(srcPacked: Long, dstPacked: Long): Float {
    val sW = intBitsToFloat((srcPacked shr 32).toInt())
    val sH = intBitsToFloat((srcPacked and 0xffffffffL).toInt())
    val dW = intBitsToFloat((dstPacked shr 32).toInt())
    val dH = intBitsToFloat((dstPacked and 0xffffffffL).toInt())
    // The smaller ratio keeps both dimensions inside dst. A source of (200, 100) into (100, 100)
    // gives min(0.5, 1) = 0.5.
    return min(dW / sW, dH / sH)
}

public fun getBounds(w: w_2): z1.c_2 {
    val parent = w.O();
    return if (parent != null) {
        parent.f(w, true)
    } else {
        // With no parent, y() packs the integer width in the high 32 bits and the height in the
        // low 32 bits.
        z1.c_2(0f, 0f, (w.y() shr 32).toInt().toFloat(), (w.y() and 0xffffffffL).toInt().toFloat());
    }
}

public fun transformRect(
    w: w_2,
    force: Boolean
): z1.c_2 {
    val root = getRoot(w)
    val pWidth = (root.y() shr 32).toInt().toFloat()
    val pHeight = (root.y() and 0xffffffffL).toInt().toFloat()
    val rect = root.f(w, force)
    var nl = rect.a
    var nt = rect.b
    var nr = rect.c
    var nb = rect.d

    // With force, every edge is clamped to the root's size, from 0 up to its width or height.
    if (force) {
        if (nl < 0f) nl = 0f
        if (nl > pWidth) nl = pWidth
    }

    if (force) {
        if (nt < 0f) nt = 0f
        if (nt > pHeight) nt = pHeight
    }

    if (force) {
        if (nr < 0f) nr = 0f
        if (nr > pWidth) nr = pWidth
    }

    if (force) {
        if (nb < 0f) nb = 0f
        if (nb > pHeight) nb = pHeight
    }

    // A zero-width or zero-height rect returns z1.c_2.e without mapping any corners.
    if (nl == nr || nt == nb) {
        return z1.c_2.e
    }

    // Map the four corners and take their bounding box
    val tl = root.e((floatToRawIntBits(nl).toLong() shl 32) or (floatToRawIntBits(nt).toLong() and 0xffffffffL))
    val tr = root.e((floatToRawIntBits(nr).toLong() shl 32) or (floatToRawIntBits(nt).toLong() and 0xffffffffL))
    val br = root.e((floatToRawIntBits(nr).toLong() shl 32) or (floatToRawIntBits(nb).toLong() and 0xffffffffL))
    val bl = root.e((floatToRawIntBits(nl).toLong() shl 32) or (floatToRawIntBits(nb).toLong() and 0xffffffffL))

    val tlX = intBitsToFloat((tl shr 32).toInt())
    val trX = intBitsToFloat((tr shr 32).toInt())
    val blX = intBitsToFloat((bl shr 32).toInt())
    val brX = intBitsToFloat((br shr 32).toInt())
    val minX = min(tlX, min(trX, min(blX, brX)))
    val maxX = max(tlX, max(trX, max(blX, brX)))

    val tlY = intBitsToFloat((tl and 0xffffffffL).toInt())
    val trY = intBitsToFloat((tr and 0xffffffffL).toInt())
    val blY = intBitsToFloat((bl and 0xffffffffL).toInt())
    val brY = intBitsToFloat((br and 0xffffffffL).toInt())
    val minY = min(tlY, min(trY, min(blY, brY)))
    val maxY = max(tlY, max(trY, max(blY, brY)))

    return z1.c_2(minX, minY, maxX, maxY)
}

public fun getRoot(w: w_2): w_2 {
    var node: t2.h1_2
    var cur = w
    var parent = cur.O()
    while (parent != null) {
        cur = parent
        parent = cur.O()
    }
    // First climbs O() to the topmost node. Only an h1_2 then keeps following D to its end.
    node = cur as? t2.h1_2 ?: return cur

    var next = node.D
    while (next != null) {
        node = next
        next = node.D
    }
    return node
}
