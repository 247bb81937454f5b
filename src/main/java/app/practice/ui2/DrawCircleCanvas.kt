/*
 * Strokes a rounded-rectangle outline with a sweep gradient brush built from color, sized to fit
 * the canvas and using radiusDp as the stroke width.
 */
package app.practice.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

internal class DrawCircleCanvas(
    private val radiusDp: Dp,
    private val offsetDp: Dp,
    private val color: Float,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val widthPx = with(canvas) { radiusDp.toPx() }
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // canvas; a 4px stroke gives topLeft (2, 2) and a size 4px smaller each way.
        val offsetPx = widthPx / 2f
        canvas.drawRoundRect(
            brush = SweepGradientBrush(color),
            topLeft = Offset(offsetPx, offsetPx),
            size = Size(
                canvas.size.width - widthPx,
                canvas.size.height - widthPx,
            ),
            cornerRadius = CornerRadius(
                with(canvas) { offsetDp.toPx() },
                with(canvas) { offsetDp.toPx() },
            ),
            style = Stroke(width = widthPx),
        )
    }
}
