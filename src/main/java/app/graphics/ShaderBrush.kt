package app.graphics

import android.graphics.Shader
import boxes.MutableBox

/**
 * A brush backed by a [android.graphics.Shader] that is created for the size the brush is
 * applied to and recreated whenever that size changes.
 */
abstract class ShaderBrush : Brush() {

    var shaderHolder: MutableBox? = null

    /**
     * The same value is written back when the size is unspecified, so it marks that no shader size
     * is recorded.
     */
    var lastSize: Long = 9205357640488583168L

    /**
     * Creates the shader for [size]; called from [applyTo] when the size changes.
     */
    abstract fun createShader(size: Long): android.graphics.Shader

    final override fun applyTo(alpha: Float, size: Long, paint: PaintWrapper) {
        var shaderHolder = shaderHolder
        // The shader is rebuilt only when it is missing or the size changed. An equal size reuses
        // it.
        if (shaderHolder == null || !SizeOps.sameSize(lastSize, size)) {
            // An unspecified size drops the shader, so the paint's shader is then set to null.
            if (SizeOps.isUnspecified(size)) {
                this.shaderHolder = null
                lastSize = 9205357640488583168L
                shaderHolder = null
            } else {
                shaderHolder = this.shaderHolder
                if (shaderHolder == null) {
                    shaderHolder = MutableBox(2, false)
                    this.shaderHolder = shaderHolder
                }
                shaderHolder.value = createShader(size)
                this.shaderHolder = shaderHolder
                lastSize = size
            }
        }
        val androidPaint = paint.paint
        val color = GraphicsUtils.color(androidPaint.color)
        val baseColor = ColorValue.DEFAULT_COLOR
        if (!ColorValue.equalsColor(color, baseColor)) {
            paint.setColor(baseColor)
        }
        if (paint.shader != shaderHolder?.value as Shader?) {
            paint.setShader(shaderHolder?.value as Shader?)
        }
        // Paint alpha is 0 to 255. For example, 255 becomes 1.0f and equals alpha 1f, so setAlpha
        // is skipped.
        if (androidPaint.alpha / 255.0f == alpha) {
            return
        }
        paint.setAlpha(alpha)
    }
}
