/*
 * Holds one callback class whose variant field picks one of three drawing or measuring jobs, and
 * every branch returns od.p_2.a. Variant 0 turns a progress reading into rotation and arc angles,
 * strokes the arc, then passes the same transform values to PrefComposables.drawThumb for the
 * arrow head. Variant 1 writes four floats per character into a caller's array and moves two
 * shared cursors forward, so calling it once per paragraph in order appends each paragraph's boxes
 * below the last. Both canvas transforms are undone in finally blocks, so a failed draw call still
 * leaves the canvas as it was.
 */
package app.ui.prefs

import app.ui.f1_2
import android.text.Layout
import cb.n0_2
import d1.w2
import e3.d0_2
import e3.l0_2
import app.ui.compose2.i0_2
import t2.h0_2

// Variant 0 draws the arc with its arrow head, variant 1 fills character bounding boxes,
// any other variant draws a path translated to the given bounds.
class LayoutDrawLambda(
    first: Any?,
    second: Any?,
    longValue: Long,
    third: Any?,
    variant: Int
) : ce.c_2<Any?, Any?> {
    /**
     * Selects the branch in invoke. The primary constructor takes it last, and the secondary
     * constructor always passes 1.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Holds the colour in variants 0 and else. In variant 1 it holds the packed text range that
     * l0_2.f and l0_2.e read.
     */
    @JvmField
    val longValue: Long = longValue

    /**
     * Variant 0 casts this to the f1_2 progress source, variant 1 to the output FloatArray, and
     * the else branch to the z1.c_2 bounds.
     */
    @JvmField
    val first: Any? = first

    /**
     * Variant 0 casts this to the w2 alpha state, variant 1 to the n0_2 write cursor, and the else
     * branch to the u_2 path holder.
     */
    @JvmField
    val second: Any? = second

    /**
     * Variant 0 casts this to the reusable arrow path, variant 1 to the s_2 running vertical
     * offset, and the else branch to the a2.n_2 draw style.
     */
    @JvmField
    val third: Any? = third

    /**
     * Reorders its arguments into the primary slots that branch 1 casts back: boxes to first,
     * arrayStart to second, range to longValue and yOffset to third.
     */
    constructor(
        range: Long,
        boxes: FloatArray,
        arrayStart: n0_2,
        yOffset: kotlin.jvm.internal.s_2
    ) : this(boxes, arrayStart, range, yOffset, 1)

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val progress = first as f1_2
                val strokeState = second as w2
                val color = longValue
                val arrowPath = third as a2.j_2
                val drawScope = obj as c2.d_2
                val progressValue = progress.invoke()
                // Progress at or below 0.4 gives 0, and progress at or above 1 gives 1. For
                // example, 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5.
                val adjusted = Math.max(Math.min(1.0f, progressValue) - 0.4f, 0.0f) * 5 / 3
                val overshoot = i0_2.C(Math.abs(progressValue) - 1.0f, 0.0f, 2.0f)
                // With adjusted = 1 and overshoot = 0, rotation is (0.4 - 0.25) * 0.5 = 0.075, so
                // startAngle is 27 and endAngle is (0.8 + 0.075) * 360 = 315, a sweep of 288
                // degrees.
                val rotation = (0.4f * adjusted + -0.25f + (overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4)) * 0.5f
                val fullCircle = 360f
                val startAngle = rotation * fullCircle
                val endAngle = (0.8f * adjusted + rotation) * fullCircle
                val scale = Math.min(1.0f, adjusted)
                // drawThumb reads these values back from arrowValues.a and arrowValues.b.
                val arrowValues = a_2(rotation, startAngle, endAngle, scale)
                val alpha = (strokeState.value as Number).toFloat()
                val pivot = drawScope.p0()
                val drawContext = drawScope.j0()
                // The value read here is handed to t7.b_2.k in the finally block after the
                // rotation below.
                val previousSize = drawContext.A()
                drawContext.s().g()
                try {
                    (drawContext.o as a3.l).x(rotation, pivot)
                    val arcRadius = drawScope.g0(PrefComposables.iconOffset)
                    val strokeWidth = PrefComposables.strokeWidth
                    // The arc bounds reach out from the centre by the radius plus half the stroke
                    // width, so the outer edge of the stroke stays at the radius term plus a full
                    // half-stroke.
                    val inset = drawScope.g0(strokeWidth) / 2.0f + arcRadius
                    val center = u0.a_2.n(drawScope.d())
                    // The centre is packed as two float bit patterns, with x in the high 32 bits
                    // and y in the low 32 bits.
                    val centerY = (center and 0xffffffffL).toInt()
                    val centerX = (center shr 32).toInt()
                    val arcBounds = z1.c_2(
                        Float.fromBits(centerX) - inset,
                        Float.fromBits(centerY) - inset, Float.fromBits(centerX) + inset,
                        Float.fromBits(centerY) + inset
                    )
                    // The sweep is passed as endAngle minus startAngle, not as the end angle
                    // itself.
                    c2.d_2.G(
                        drawScope, color, startAngle, endAngle - startAngle, arcBounds.d(), arcBounds.c(), alpha,
                        c2.h_2(drawScope.g0(strokeWidth), 0.0f, 0, 0, null, 26), 768
                    )
                    // This runs inside the same try as the arc, so the arrow head is drawn under
                    // the same rotation.
                    PrefComposables.drawThumb(drawScope, arrowPath, arcBounds, color, alpha, arrowValues)
                } finally {
                    t7.b_2.k(drawContext, previousSize)
                }
            }
            1 -> {
                val boxes = first as FloatArray
                val arrayStart = second as n0_2
                val yOffset = third as kotlin.jvm.internal.s_2
                val info = obj as e3.p_2
                val infoStart = info.b
                val paragraph: e3.a_2 = info.a
                val infoEnd = info.c
                val range = longValue
                // These two lines take the larger start and the smaller end, which keeps the range
                // inside this paragraph's span before info.d maps both ends to local offsets.
                val clampedStart = if (infoStart > l0_2.f(range)) info.b else l0_2.f(range)
                val clampedEnd = if (infoEnd >= l0_2.e(range)) l0_2.e(range) else infoEnd
                val localRange = d0_2.b(info.d(clampedStart), info.d(clampedEnd))
                var index = arrayStart.o
                val layoutHelper: f3.i = paragraph.d
                val startOffset = l0_2.f(localRange)
                val endOffset = l0_2.e(localRange)
                val layout: Layout = layoutHelper.f
                val length = layout.text.length
                if (startOffset < 0) {
                    // Each check hands its message to k3.a_2.a, and the code after it still runs.
                    k3.a_2.a("startOffset must be > 0")
                }
                if (startOffset >= length) {
                    k3.a_2.a("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    k3.a_2.a("endOffset must be greater than startOffset")
                }
                if (endOffset > length) {
                    k3.a_2.a("endOffset must be smaller or equal to text length")
                }
                // Each character needs four floats. For local offsets 2 to 5, 12 free slots are
                // needed from index onward.
                val required = (endOffset - startOffset) * 4
                if (boxes.size - index < required) {
                    k3.a_2.a("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }
                var line = layoutHelper.g(startOffset)
                val lastLine = layoutHelper.g(endOffset - 1)
                val horizontal = a3.j_2(layoutHelper)
                if (line <= lastLine) {
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = layoutHelper.f(line)
                        var offset = Math.max(startOffset, lineStart)
                        val limit = Math.min(endOffset, lineEnd)
                        val top = layoutHelper.h(line)
                        val bottom = layoutHelper.e(line)
                        // A paragraph direction of 1 means left to right.
                        val ltr = layout.getParagraphDirection(line) == 1
                        while (offset < limit) {
                            val rtlChar = layout.isRtlCharAt(offset)
                            val left: Float
                            val right: Float
                            // A right-to-left character swaps which offset gives the left edge and
                            // which gives the right. The fourth argument is true only when the
                            // character's direction matches the paragraph's.
                            if (ltr && !rtlChar) {
                                left = horizontal.a(offset, false, false, true)
                                right = horizontal.a(offset + 1, true, true, true)
                            } else if (ltr && rtlChar) {
                                right = horizontal.a(offset, false, false, false)
                                left = horizontal.a(offset + 1, true, true, false)
                            } else if (!ltr && rtlChar) {
                                right = horizontal.a(offset, false, false, true)
                                left = horizontal.a(offset + 1, true, true, true)
                            } else {
                                left = horizontal.a(offset, false, false, false)
                                right = horizontal.a(offset + 1, true, true, false)
                            }
                            // Each box is stored as left, top, right, bottom.
                            boxes[index] = left
                            boxes[index + 1] = top
                            boxes[index + 2] = right
                            boxes[index + 3] = bottom
                            index += 4
                            offset++
                        }
                        // The loop ends here because the while condition never changes. Lines run
                        // from the one holding startOffset to the one holding endOffset - 1.
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }
                val firstIndex = arrayStart.o
                // The end index comes from the length of localRange, so only this call's boxes are
                // shifted.
                val endIndex = l0_2.d(localRange) * 4 + firstIndex
                var boxIndex = arrayStart.o
                // Shift the vertical coordinates by the height of the preceding paragraphs.
                while (boxIndex < endIndex) {
                    val topIndex = boxIndex + 1
                    val boxTop = boxes[topIndex]
                    val shift = yOffset.n
                    boxes[topIndex] = boxTop + shift
                    boxes[boxIndex + 3] += shift
                    boxIndex += 4
                }
                // These updates happen after the shift, so the next call starts writing after
                // these boxes. For example, if this paragraph's b() is 40, the next paragraph's
                // boxes move down 40 more.
                arrayStart.o = endIndex
                val currentOffset = yOffset.n
                yOffset.n = paragraph.b() + currentOffset
            }
            else -> {
                val bounds = first as z1.c_2
                val pathRef = second as kotlin.jvm.internal.u_2
                val color = longValue
                val style = third as a2.n_2
                val scope = obj as h0_2
                // The branch adds (left, top) of the bounds before drawing the path and subtracts
                // the same amounts in finally, so the translation never builds up across calls.
                scope.b()
                val left = bounds.a
                val top = bounds.b
                val drawContext = scope.n
                (drawContext.o.o as a3.l).C(left, top)
                try {
                    c2.d_2.g(scope, pathRef.n as a2.g_2, color, 0L, 0.0f, style, 0, 890)
                } finally {
                    (drawContext.o.o as a3.l).C(-left, -top)
                }
            }
        }
        return od.p_2.a
    }
}
