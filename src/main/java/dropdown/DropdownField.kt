/*
 * A generic outlined picker. A clickable row shows the selected text and a drop-down arrow.
 * Tapping the row sets a remembered expanded flag, which opens a menu listing each option as text
 * from formatOption. The same flag is handed to every item's click handler and is cleared when the
 * menu is dismissed, so the row and the menu share this one piece of state.
 */
package dropdown

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ComposeSwitchLambda
import app.ui.UiEventLambda
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** A field showing [selected] that opens a menu of [options]; [placeholder] greys the shown text. */
@Composable
fun <T> DropdownField(
    selected: String,
    options: List<T>,
    formatOption: (T) -> String,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: Boolean = false,
) {
    // Remembered, so the menu stays open while the field recomposes. It starts closed and is the
    // only state the field keeps.
    val expanded = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(Dimens.radiusMedium)
    // The Box is the menu's anchor: DropdownMenu places itself relative to this parent, so it
    // opens at the field rather than elsewhere on screen.
    Box(modifier) {
        Row(
            Modifier.border(1.dp, Palette.fieldBorder, shape).clickable { expanded.value = true }.padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the icon leaves, which pins the arrow to the
            // right edge.
            Text(selected, Modifier.weight(1f), if (placeholder) Palette.textHint else Palette.fieldText, fontSize = TextSizes.body)
            Icon(Icons.Filled.ArrowDropDown, null, tint = Palette.iconMuted)
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // An option's label is ComposeSwitchLambda 8, its pick UiEventLambda 15 (the pick, then the menu closes).
            for (option in options) {
                // Items are built in list order, one per option. An empty options list still opens
                // an empty menu.
                DropdownMenuItem(
                    text = composableLambda(currentComposer, 1847150302, true, ComposeSwitchLambda(formatOption, option, 8)) as @Composable () -> Unit,
                    onClick = UiEventLambda(onSelected, option, expanded, 15) as () -> Unit,
                )
            }
        }
    }
}
