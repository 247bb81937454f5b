/*
 * Cuts a label-sized gap out of an outlined field's top border. cutoutAlignment picks where the
 * gap sits, and CutoutDraw uses that alignment to clip the gap before drawing the content.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** Where the label's gap sits in an outlined field's border. */
object OutlineShapes {
    /**
     * Only an attached label position carries an alignment; any other position falls back to the
     * start.
     */
    fun cutoutAlignment(position: TextFieldLabelPosition): Alignment.Horizontal =
        (position as? TextFieldLabelPosition.Attached)?.minimizedAlignment ?: Alignment.Start
}

/** Draws the outlined container with a gap, as wide as the label, cut out of its top edge. */
class CutoutDraw(
    val labelSize: () -> Size,
    val padding: PaddingValues,
    val alignment: Alignment.Horizontal,
    val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope): Unit = with(scope) {
        val label = labelSize()
        // A label with no width needs no gap, so the content draws unclipped.
        if (label.width <= 0f) {
            drawContent()
            return
        }
        val inner = 4.dp.toPx()
        val start = padding.calculateLeftPadding(layoutDirection).toPx()
        val end = padding.calculateRightPadding(layoutDirection).toPx()
        val space = (size.width - start - end).roundToInt()
        // The label is aligned within the padded width and widened by 4 dp on each side; at
        // density 2, a 40 px label starting at 16 px spans 8 to 64.
        val left = start + alignment.align(label.width.roundToInt(), space, layoutDirection) - inner
        val right = left + label.width + 2 * inner
        // Difference removes a band centred on y 0, so everything draws except the gap.
        clipRect(left.coerceAtLeast(0f), -label.height / 2, right.coerceAtMost(size.width), label.height / 2, ClipOp.Difference) {
            this@with.drawContent()
        }
    }
}
