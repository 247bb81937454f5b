/*
 * Clips the given modifier to a medium rounded shape, then paints the fill and a 1 dp border. Both
 * colours switch on the selected flag, and clipping first keeps the fill inside the corners.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette

/** Look of a choice tile: accent border and fill while selected. */
object OptionModifiers {
    fun selectable(modifier: Modifier, selected: Boolean): Modifier {
        val shape = RoundedCornerShape(Dimens.radiusMedium)
        return modifier.clip(shape)
            .background(if (selected) Palette.accentContainer else Palette.surface)
            .border(1.dp, if (selected) Palette.accent else Palette.border, shape)
    }
}
