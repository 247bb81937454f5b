/*
 * Builds one settings group: a heading in secondary text color above a card that holds one
 * clickable row per AccountRow. Each row shows the row's icon, its title, an optional subtitle and
 * a trailing mark. The trailing mark depends on whether the row is external. A tap anywhere across
 * the row's width runs that row's own onClick. Lines are drawn only between rows, never after the
 * last one.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.AccountRow
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard

/** A titled card of account rows, divided by lines; external rows show an open-in-new mark. */
@Composable
fun SettingsSection(title: String, rows: List<AccountRow>) {
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        Text(title, color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.SemiBold)
        Column(Modifier.fillMaxWidth().seCard()) {
            // forEachIndexed supplies the index that the divider check further down needs.
            rows.forEachIndexed { index, row ->
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = row.onClick).padding(Dimens.cardPadding),
                    Arrangement.spacedBy(12.dp),
                    Alignment.CenterVertically,
                ) {
                    // A null content description leaves the icon out of accessibility output; the
                    // title next to it carries the meaning.
                    Icon(row.icon, null, Modifier.size(22.dp), row.tint)
                    // weight(1f) gives the text column all leftover width, which pushes the
                    // trailing mark to the row's end.
                    Column(Modifier.weight(1f)) {
                        Text(row.title, color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
                        // Copying the subtitle into a local val lets the null check smart-cast it
                        // for Text.
                        val subtitle = row.subtitle
                        if (subtitle != null) {
                            Text(subtitle, color = Palette.textSecondary, fontSize = TextSizes.bodySmall)
                        }
                    }
                    // AutoMirrored icons flip in right-to-left layouts, so the arrow keeps
                    // pointing toward the reading direction's end.
                    Icon(
                        if (row.external) Icons.AutoMirrored.Filled.OpenInNew else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        null, Modifier.size(18.dp), Palette.iconMuted,
                    )
                }
                // With three rows, dividers follow index 0 and 1 only. A single row gets none, and
                // an empty list leaves an empty card under the heading.
                if (index < rows.size - 1) {
                    HorizontalDivider(color = Palette.divider)
                }
            }
        }
    }
}
