/*
 * Emits a subcompose layout node and adds helpers for modifiers, rulers and coordinate geometry.
 * provideDefaultValues remembers one SubcomposeLayoutState per call site and forwards to
 * provideValues with its change bits moved into place. provideValues creates or reuses a
 * LayoutNode, binds the state, composition context, measure policy, locals, modifier and key hash
 * to it, and schedules forceRecomposeChildren after composition. Both register a restart scope
 * that calls the same function again with bit 0 set. transformRect relies on getRoot for the space
 * it clamps and maps in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ui.compose

import java.lang.Float.floatToRawIntBits
import java.lang.Float.intBitsToFloat
import kotlin.math.max
import kotlin.math.min
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Ruler
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.util.compose

fun provideValues(
    state: SubcomposeLayoutState,
    qualifier1: Modifier,
    content: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    composer: Composer,
    i: Int
) {
    composer.startRestartGroup(-511989831)
    // Two change bits per parameter: state, modifier, content
    var changed = if (i and 6 == 0) (if (composer.changedInstance(state)) 4 else 2) or i else i
    if (i and 0x30 == 0) {
        changed = changed or if (composer.changed(qualifier1)) 32 else 16
    }
    if (i and 0x180 == 0) {
        changed = changed or if (composer.changedInstance(content)) 256 else 128
    }
    // Each parameter has two bits: state 2 or 4, modifier 16 or 32, content 128 or 256, the lower
    // value meaning unchanged. A slot the caller already filled is not compared again. Mask 0x93
    // keeps the three unchanged bits plus bit 0, so only all-unchanged with bit 0 clear gives 146
    // and lets the composer skip. A restart passes i or 1, giving 147, which makes the first
    // argument true.
    if (composer.shouldExecute(changed and 0x93 != 146, changed and 1)) {
        val compoundKeyHash = composer.compositeKeyHashCode.hashCode()
        val context = composer.compose { rememberCompositionContext() }
        val materialized = composer.materialize(qualifier1)
        val locals = composer.currentCompositionLocalMap
        val factory = LayoutNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Updater.set runs each setter only when the node is new or the value differs from the
        // last one set, so unchanged values cost no work on recomposition.
        Updater<LayoutNode>(composer).set(state, state.setRoot)
        Updater<LayoutNode>(composer).set(context, state.setCompositionContext)
        Updater<LayoutNode>(composer).set(content, state.setMeasurePolicy)
        Updater<LayoutNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<LayoutNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        Updater<LayoutNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
        composer.endNode()
        if (!composer.skipping) {
            composer.startReplaceGroup(-1259245908)
            val stateChanged = composer.changedInstance(state)
            var block = composer.rememberedValue()
            // The block is kept in a composer slot and rebuilt only when state changed or the slot
            // still holds the empty marker Composer.Empty.
            if (stateChanged || block === Composer.Empty) {
                block = { state.forceRecomposeChildren() }
                composer.updateRememberedValue(block)
            }
            @Suppress("UNCHECKED_CAST")
            composer.compose { SideEffect(block as () -> Unit) }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1259187287)
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda recomposes with the same arguments and i or 1, so bit 0 is set on
        // that pass.
        scope.updateScope { c, _ -> provideValues(state, qualifier1, content, c, updateChangedFlags(i or 1)) }
    }
}

/**
 * Keeps up to four slots for reuse; provideDefaultValues builds its state with its own policy of
 * zero instead of this one.
 */
@JvmField
val objectPool = SubcomposeSlotReusePolicy(4)

fun provideDefaultValues(
    modifier: Modifier?,
    content: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    composer: Composer,
    i: Int,
    i1: Int
) {
    composer.startRestartGroup(-1298353104)
    // Bit 0 of i1 marks the modifier as defaulted
    val defaultMask = i1 and 1
    // With bit 0 of i1 set, the modifier slot is forced to 6 and not compared. Content always
    // lands in bits 4 and 5 as 16 or 32. Example: a changed modifier and an unchanged content give
    // 4 plus 16, so 20.
    val changed = (if (defaultMask != 0) i or 6 else if (i and 6 == 0) (if (composer.changed(modifier)) 4 else 2) or i else i) or
            (if (composer.changedInstance(content)) 32 else 16)
    var resolvedModifier: Modifier? = modifier
    // Mask 0x13 keeps bit 0 and the two unchanged bits, so 18 means both parameters are unchanged
    // and no restart bit is set.
    if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
        if (defaultMask != 0) {
            resolvedModifier = Modifier
        }
        // The state is created once and stored in the slot. Later calls reuse the same
        // instance.
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = SubcomposeLayoutState(SubcomposeSlotReusePolicy(0))
            composer.updateRememberedValue(state)
        }
        // Shifting left by 3 and masking with 0x3f0 moves the modifier bits to 0x30 and the
        // content bits to 0x180. That leaves the state slot 0x6 clear, so provideValues compares
        // state itself. For example, 20 becomes 160, read there as modifier changed and content
        // unchanged.
        provideValues(state as SubcomposeLayoutState, resolvedModifier!!, content, composer, changed shl 3 and 0x3f0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> provideDefaultValues(resolvedModifier, content, c, updateChangedFlags(i or 1), i1) }
    }
}

@JvmField
val sentinel = Any()

/**
 * Each of these four wrappers returns a new chain with one modifier appended to q; ErrorValue
 * reads back the id that withValue attaches.
 */
public fun withCallback(
    q: Modifier,
    f: MeasureScope.(Measurable, Constraints) -> MeasureResult
): Modifier {
    return q.layout(f)
}

public fun withValue(
    q: Modifier,
    o: Any
): Modifier {
    return q.layoutId(o)
}

public fun withHandler(
    q: Modifier,
    c: (LayoutCoordinates) -> Unit
): Modifier {
    return q.onGloballyPositioned(c)
}

public fun withListener(
    q: Modifier,
    c: (IntSize) -> Unit
): Modifier {
    return q.onSizeChanged(c)
}

public val Measurable.ErrorValue: Any?
    get() {
        // The result is null unless the measurable's parent data is LayoutIdParentData.
        return (this.parentData as? LayoutIdParentData)?.layoutId;
    }

/**
 * Returns the largest ruler value when prioritizeMax is true and the smallest when false, reading
 * a ruler with no value as NaN. For 3, 7, 5 that gives 7 or 3. An empty array or a NaN result
 * returns fallback.
 */
public fun Placeable.PlacementScope.selectExtreme(
    prioritizeMax: Boolean,
    candidates: Array<Ruler>,
    fallback: Float
): Float {
    var result = Float.NaN
    for (value in candidates) {
        val score = value.current(Float.NaN)
        val isNaN = result.isNaN()
        if (isNaN || prioritizeMax == (score > result)) {
            result = score
        }
    }
    return if (result.isNaN()) fallback else result
}


internal fun findDeepestNode(error: LookaheadDelegate): LookaheadDelegate {
    var deepestNode = error.coordinator.layoutNode
    // Follows parent?.lookaheadRoot until it is null and keeps the last node reached.
    while (deepestNode.parent?.lookaheadRoot != null) {
        val parentNode = deepestNode.parent?.lookaheadRoot!!
        deepestNode = deepestNode.parent!!.lookaheadRoot!!
    }
    return deepestNode.nodes.outerCoordinator.lookaheadDelegate!!;
}

// Packed values hold x in the high 32 bits and y in the low 32 bits
public fun multiplyPacked(a: Long, b: Long): Long {
    val ax = intBitsToFloat((a shr 32).toInt())
    val ay = intBitsToFloat((a and 0xffffffffL).toInt())
    val bx = intBitsToFloat((b shr 32).toInt())
    val by = intBitsToFloat((b and 0xffffffffL).toInt())
    // Multiplies component by component, so (2, 3) times (4, 0.5) gives (8, 1.5). When repacking,
    // y's bits are masked because toLong sign-extends, and a negative y would otherwise fill the x
    // half with ones.
    val rx = ax * bx
    val ry = ay * by
    return (floatToRawIntBits(rx).toLong() shl 32) or
            (floatToRawIntBits(ry).toLong() and 0xffffffffL)
}

public fun equalsPacked(a: Long, b: Long): Boolean {
    // Compares raw bits, so 0.0 and -0.0 in the same component differ, and a NaN equals only the
    // same NaN pattern.
    return a == b
}

public fun scaleFactor(srcPacked: Long, dstPacked: Long): Float {
    val sW = intBitsToFloat((srcPacked shr 32).toInt())
    val sH = intBitsToFloat((srcPacked and 0xffffffffL).toInt())
    val dW = intBitsToFloat((dstPacked shr 32).toInt())
    val dH = intBitsToFloat((dstPacked and 0xffffffffL).toInt())
    // The smaller ratio fits the source inside the target: 200 by 100 into 100 by 100 gives
    // min(0.5, 1.0) = 0.5. A zero source side gives Infinity, or NaN when the target side is also
    // zero, without throwing.
    return min(dW / sW, dH / sH)
}

public fun getBounds(w: LayoutCoordinates): Rect {
    val parent = w.parentLayoutCoordinates;
    return if (parent != null) {
        // The bounding box of w in the parent's space, clipped because clipBounds is true.
        parent.localBoundingBoxOf(w, true)
    } else {
        // With no parent, the size packs the integer width in the high 32 bits and the height in the
        // low 32 bits.
        Rect(0f, 0f, w.size.width.toFloat(), w.size.height.toFloat());
    }
}

public fun transformRect(
    w: LayoutCoordinates,
    force: Boolean
): Rect {
    // Bounds of w in the root's space. When force is true, each edge is clamped to the root's
    // size: with a 100-wide root, left -10 becomes 0 and right 130 becomes 100.
    val root = getRoot(w)
    val pWidth = root.size.width.toFloat()
    val pHeight = root.size.height.toFloat()
    val rect = root.localBoundingBoxOf(w, force)
    var nl = rect.left
    var nt = rect.top
    var nr = rect.right
    var nb = rect.bottom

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

    // A zero-width or zero-height rect returns Rect.Zero without mapping any corners.
    if (nl == nr || nt == nb) {
        return Rect.Zero
    }

    // Map the four corners and take their bounding box
    val tl = root.localToRoot(androidx.compose.ui.geometry.Offset((floatToRawIntBits(nl).toLong() shl 32) or (floatToRawIntBits(nt).toLong() and 0xffffffffL))).packedValue
    val tr = root.localToRoot(androidx.compose.ui.geometry.Offset((floatToRawIntBits(nr).toLong() shl 32) or (floatToRawIntBits(nt).toLong() and 0xffffffffL))).packedValue
    val br = root.localToRoot(androidx.compose.ui.geometry.Offset((floatToRawIntBits(nr).toLong() shl 32) or (floatToRawIntBits(nb).toLong() and 0xffffffffL))).packedValue
    val bl = root.localToRoot(androidx.compose.ui.geometry.Offset((floatToRawIntBits(nl).toLong() shl 32) or (floatToRawIntBits(nb).toLong() and 0xffffffffL))).packedValue

    // Under a rotation any corner can be extreme on either axis, which is why all four x and all
    // four y values enter min and max.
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

    return Rect(minX, minY, maxX, maxY)
}

/**
 * Returns w itself when it has no parent and is not a NodeCoordinator.
 */
public fun getRoot(w: LayoutCoordinates): LayoutCoordinates {
    var node: NodeCoordinator
    var cur = w
    var parent = cur.parentLayoutCoordinates
    while (parent != null) {
        cur = parent
        parent = cur.parentLayoutCoordinates
    }
    // First climbs parentLayoutCoordinates to the topmost node. Only a NodeCoordinator then keeps
    // following wrappedBy to its end.
    node = cur as? NodeCoordinator ?: return cur

    var next = node.wrappedBy
    while (next != null) {
        node = next
        next = node.wrappedBy
    }
    return node
}
