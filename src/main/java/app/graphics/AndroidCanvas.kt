/*
 * Adapts a drawing interface onto an android.graphics.Canvas. Each override forwards one operation
 * to the framework canvas held in the canvas field, converting paints, images and paths through
 * e0_2 helpers and unpacking Long-packed coordinates. Callers assign canvas before drawing; until
 * then, calls land on the shared placeholder canvas from CanvasHolder. State pushed by g or k is
 * popped by r, so the caller must keep those calls balanced.
 */
package app.graphics

import app.graphics.e0_2
import app.graphics.g_2
import app.graphics.h_2
import app.graphics.j_2
import app.graphics.v_2
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region

class AndroidCanvas : v_2 {
    /**
     * Starts as the shared placeholder from CanvasHolder, so anything drawn before a real canvas
     * is assigned goes to that object.
     */
    var canvas: Canvas = CanvasHolder.placeholderCanvas
    /**
     * Allocated together with dstRect on the first image draw in c, then reused by later calls
     * instead of allocating two Rects per draw.
     */
    var srcRect: Rect? = null
    var dstRect: Rect? = null

    override fun a(sx: Float, sy: Float) {
        canvas.scale(sx, sy)
    }

    override fun b(degrees: Float) {
        canvas.rotate(degrees)
    }

    override fun c(image: g_2, topLeft: Long, size: Long, dstSize: Long, paint: h_2) {
        if (this.srcRect == null) {
            this.srcRect = Rect()
            this.dstRect = Rect()
        }
        val frameworkCanvas = this.canvas
        val bitmap = e0_2.j(image)
        val src = this.srcRect!!
        // Offsets and sizes pack x/width in the high 32 bits and y/height in the low 32 bits.
        val left = (topLeft shr 32).toInt()
        val top = (topLeft and 0xffffffffL).toInt()
        // Example: topLeft with 10 in the high half and 20 in the low half, plus a size of 30 by
        // 40, gives a source rect of left 10, top 20, right 40, bottom 60; the destination always
        // starts at 0,0 and spans dstSize.
        src.set(left, top, left + (size shr 32).toInt(), top + (size and 0xffffffffL).toInt())
        val dst = this.dstRect!!
        dst.set(0, 0, (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt())
        frameworkCanvas.drawBitmap(bitmap, src, dst, e0_2.o(paint))
    }

    override fun d(composePath: j_2) {
        if (composePath !is j_2) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }

        // The clip is intersected with the path, so this call can only narrow the current clip,
        // never widen it.
        canvas.clipPath(composePath.a, Region.Op.INTERSECT)
    }

    override fun f(image: g_2, paint: h_2) {
        canvas.drawBitmap(
            e0_2.j(image),
            Float.fromBits(0),
            Float.fromBits(0),
            e0_2.o(paint),
        )
    }

    override fun g() {
        this.canvas.save()
    }

    override fun h() {
        e0_2.m(canvas, false)
    }

    /**
     * Unlike c, the packed halves of center hold raw Float bits, so they are read back with
     * Float.fromBits rather than as integers.
     */
    override fun i(radius: Float, center: Long, paint: h_2) {
        canvas.drawCircle(
            Float.fromBits((center shr 32).toInt()),
            Float.fromBits((center and 0xffffffffL).toInt()),
            radius,
            e0_2.o(paint),
        )
    }

    override fun j(matrix: FloatArray) {
        // The transform is applied only when e0_2.s returns false; otherwise the canvas is left
        // unchanged and no Matrix is allocated.
        if (!e0_2.s(matrix)) {
            val frameworkMatrix = Matrix()
            e0_2.v(frameworkMatrix, matrix)
            canvas.concat(frameworkMatrix)
        }
    }

    @Suppress("DEPRECATION")
    override fun k(bounds: z1.c_2, paint: h_2) {
        // This pushes a layer onto the same stack that g uses, so the layer is popped by a
        // matching call to r.
        canvas.saveLayer(bounds.a, bounds.b, bounds.c, bounds.d, e0_2.o(paint), 31)
    }

    override fun l(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: h_2) {
        canvas.drawRoundRect(left, top, right, bottom, rx, ry, e0_2.o(paint))
    }

    override fun m(start: Long, end: Long, paint: h_2) {
        canvas.drawLine(
            Float.fromBits((start shr 32).toInt()),
            Float.fromBits((start and 0xffffffffL).toInt()),
            Float.fromBits((end shr 32).toInt()),
            Float.fromBits((end and 0xffffffffL).toInt()),
            e0_2.o(paint),
        )
    }

    override fun n(left: Float, top: Float, right: Float, bottom: Float, paint: h_2) {
        canvas.drawRect(left, top, right, bottom, e0_2.o(paint))
    }

    override fun o(left: Float, top: Float, right: Float, bottom: Float, operation: Int) {
        // An operation of 0 removes the rectangle from the clip; every other value intersects the
        // clip with it.
        canvas.clipRect(
            left,
            top,
            right,
            bottom,
            if (operation == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT,
        )
    }

    override fun p(dx: Float, dy: Float) {
        canvas.translate(dx, dy)
    }

    override fun q(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: h_2,
    ) {
        // useCenter is false, so the arc is drawn without lines to the oval's centre.
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, e0_2.o(paint))
    }

    override fun r() {
        canvas.restore()
    }

    override fun s(composePath: j_2, paint: h_2) {
        if (composePath !is j_2) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }

        canvas.drawPath(
            composePath.a,
            e0_2.o(paint),
        )
    }

    override fun t() {
        e0_2.m(canvas, true)
    }
}
