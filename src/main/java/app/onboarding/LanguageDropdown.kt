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
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.UiEventLambda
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
    val expanded = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(Dimens.radiusMedium)
    Box(modifier) {
        Row(
            Modifier.border(1.dp, if (isError) Palette.danger else Palette.border, shape).clickable { expanded.value = true }
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), if (isError) Palette.textTertiary else Palette.textPrimary, fontSize = TextSizes.body)
            Icon(Icons.Filled.ArrowDropDown, null, tint = Palette.iconMuted)
        }
        DropdownMenu(expanded.value, { expanded.value = false }) {
            for (code in languages) {
                code as String
                // The pick, then the menu closes (UiEventLambda 15).
                DropdownMenuItem({ Text(labelFor(code) ?: code) }, UiEventLambda(onSelect, code, expanded, 15) as () -> Unit)
            }
        }
    }
}
