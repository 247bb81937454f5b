/*
 * Draws a circular progress ring: first a faint full-circle track, then a solid arc for the
 * percentage, both inset by half the stroke width.
 */
package app.practice.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class ProgressRingDraw(
    private val strokeWidth: Dp,
    private val percent: Int,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        val sw = with(draw) { strokeWidth.toPx() }
        // Insetting by half the stroke keeps the whole stroke inside the canvas; for example, a 10
        // px stroke on a 100 px canvas draws a 90 px arc starting at (5, 5).
        val topLeft = Offset(sw / 2, sw / 2)
        val arcSize = Size(draw.size.width - sw, draw.size.height - sw)
        draw.drawArc(
            color = color.copy(alpha = 0.16f), startAngle = 0f, sweepAngle = 360f,
            useCenter = false, topLeft = topLeft, size = arcSize,
            style = Stroke(sw, cap = StrokeCap.Round)
        )
        // The arc starts at the top (-90°). Percent is clamped, so 150 draws a full ring and 25
        // sweeps 90°.
        draw.drawArc(
            color = color, startAngle = -90f,
            sweepAngle = 360f * (percent.coerceIn(0, 100) / 100f),
            useCenter = false, topLeft = topLeft, size = arcSize,
            style = Stroke(sw, cap = StrokeCap.Round)
        )
    }
}
