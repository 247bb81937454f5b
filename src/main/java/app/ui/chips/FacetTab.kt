/*
 * Draws one text tab whose label colour, weight and underline all follow selected, and a tap
 * anywhere on the tab calls onClick.
 */
package app.ui.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** A text tab; the selected one is bold and underlined in the accent colour. */
@Composable
fun FacetTab(label: String, selected: Boolean, onClick: () -> Unit) {
    // IntrinsicSize.Max sizes the column to the label, so the fillMaxWidth bar below is as wide as
    // the text rather than the parent.
    Column(Modifier.width(IntrinsicSize.Max).clickable(onClick = onClick)) {
        Text(
            label, Modifier.padding(vertical = 10.dp), if (selected) Palette.textPrimary else Palette.textSecondary,
            fontSize = TextSizes.body, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
        // An unselected tab keeps a transparent bar instead of dropping it, so both states have
        // the same height and the tab row doesn't shift when the selection changes.
        Box(Modifier.fillMaxWidth().height(2.dp).background(if (selected) Palette.accent else Color.Transparent))
    }
}
