package app.practice.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a horizontal line across the scope. Mode 0 draws it along the bottom edge with a
 * stroke width in pixels and skips an unspecified color; mode 1 draws it along the top edge
 * with a stroke width in dp.
 */
class BehindDrawLambda private constructor(
    private val mode: Int,
    private val width: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    /**
     * Argument order picks the mode: width first gives the top-edge line in dp, color first gives
     * the bottom-edge line in pixels.
     */
    constructor(width: Float, color: Color) : this(1, width, color)

    constructor(color: Color, width: Float) : this(0, width, color)

    override fun invoke(d: DrawScope) {
        when (mode) {
            0 -> {
                if (color == Color.Unspecified) return
                d.drawLine(
                    color = color,
                    start = Offset(0f, d.size.height),
                    end = Offset(d.size.width, d.size.height),
                    strokeWidth = width,
                )
            }
            else -> {
                // A stroke is centred on its line, so drawing it half a stroke down keeps all of
                // it inside the top edge; 2dp at density 2 is 4px, drawn at y = 2.
                val strokePx = with(d) { Dp(width).toPx() }
                d.drawLine(
                    color = color,
                    start = Offset(0f, strokePx / 2),
                    end = Offset(d.size.width, strokePx / 2),
                    strokeWidth = strokePx,
                )
            }
        }
    }
}
