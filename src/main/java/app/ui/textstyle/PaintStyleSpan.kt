package app.ui.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Span that applies a DrawStyle to the TextPaint of the text it covers. Being an UpdateAppearance,
 * it changes only how glyphs are drawn, so a change triggers a redraw but no new layout.
 */
class PaintStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            when (val drawStyle = style) {
                // Only the paint style is set here. Stroke width, join, cap and path effect stay
                // as they already are on the paint.
                Fill -> {
                    paint.style = Paint.Style.FILL
                }
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.width
                    paint.strokeMiter = drawStyle.miter
                    // Join codes: 0 miter, 1 round, 2 bevel
                    paint.strokeJoin = when (drawStyle.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes: 0 butt, 1 round, 2 square
                    paint.strokeCap = when (drawStyle.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null path effect is still assigned, which clears any effect left on the
                    // paint.
                    paint.pathEffect = drawStyle.pathEffect?.effect
                }
            }
        }
    }
}
