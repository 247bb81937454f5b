/*
 * Paints a sweep gradient of glowColors around the centre of the area, turned by rotationDegrees,
 * as a Compose brush whose shader is rebuilt for each size it is asked for.
 */
package app.practice.ui2

import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.SweepGradient

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.toArgb

class SweepGradientBrush(@JvmField val rotationDegrees: Float) : ShaderBrush() {

    override fun createShader(size: Size): Shader {
        // the size holds the width and the height
        val halfWidth = size.width / 2.0f
        val halfHeight = size.height / 2.0f
        // A 200 by 100 area gives a center of (100, 50).
        val list = glowColors
        val size = list.size
        val colors = IntArray(size)
        for (i in 0 until size) {
            colors[i] = list[i].toArgb()
        }
        // A null positions array spreads the colours evenly around the circle; SweepGradient needs
        // at least two colours.
        val sweepGradient: Shader = SweepGradient(halfWidth, halfHeight, colors, null)
        val matrix = Matrix()
        matrix.postRotate(this.rotationDegrees, halfWidth, halfHeight)
        sweepGradient.setLocalMatrix(matrix)
        return sweepGradient
    }
}
