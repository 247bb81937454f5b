package app.ui.prefs

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.OptionModifiers
import app.ui.theme.Palette

/** Background and border of a choice row: accent tinted while [selected]. */
fun Modifier.optionBackground(selected: Boolean): Modifier = OptionModifiers.selectable(this, selected)

/** The check mark at the end of a choice row; shown only while [selected]. */
@Composable
fun SelectionCheck(selected: Boolean) {
    if (selected) Icon(Icons.Filled.CheckCircle, null, Modifier.size(18.dp), tint = Palette.accent)
}
