/*
 * Draws a bordered field with a label and a drop-down arrow; a tap anywhere on it opens a
 * DropdownMenu whose entries come from ScreenContent. A single remembered state object controls
 * whether the menu is shown and is also passed to ScreenContent.
 */
package app.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ScreenContent
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** A field showing [label] that opens a menu of [languages] (codes), each shown through [labelFor]. */
@Composable
fun LanguageDropdown(
    label: String,
    languages: List<*>,
    labelFor: (String) -> String?,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    // The state is typed Any? rather than Boolean. The menu counts as open only when the value
    // equals true, so false or null both keep it closed.
    val expanded = remember { mutableStateOf<Any?>(false) }
    val shape = RoundedCornerShape(Dimens.radiusMedium)
    Box(modifier) {
        // The border turns the danger colour while isError is set. The click handler sits outside
        // the padding, so the whole padded field is tappable.
        Row(
            Modifier.border(1.dp, if (isError) Palette.danger else Palette.border, shape).clickable { expanded.value = true }
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), if (isError) Palette.textTertiary else Palette.textPrimary, fontSize = TextSizes.body)
            Icon(Icons.Filled.ArrowDropDown, null, tint = Palette.iconMuted)
        }
        // The entries are account ScreenContent kind 7: a pick reports the code, then closes the menu.
        DropdownMenu(expanded.value == true, { expanded.value = false }) {
            // This is called directly, with the menu's ColumnScope as receiver and the current
            // composer.
            ScreenContent(languages, onSelect, labelFor, expanded, 7).invoke(this, currentComposer, 0)
        }
    }
}
