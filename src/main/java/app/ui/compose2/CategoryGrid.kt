/*
 * Lays out discover tags as a two-column grid of rounded surface tiles. Each tile shows the tag
 * label and its formatted usage count, and a tap hands that tag to onItemClick. A lone last tag is
 * kept at half width.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.data.model.DiscoverTag

/** Tags two to a row as tiles showing the label and how often the tag is used. */
@Composable
fun CategoryGrid(items: List<DiscoverTag>, onItemClick: (DiscoverTag) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.padding(horizontal = Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // chunked(2) splits five tags into rows of 2, 2 and 1. An empty list draws no rows at all.
        items.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                row.forEach { tag ->
                    Column(
                        Modifier.weight(1f).clip(RoundedCornerShape(Dimens.radiusMedium)).background(Palette.surface)
                            .clickable { onItemClick(tag) }.padding(14.dp),
                    ) {
                        // The label keeps to one line with an ellipsis, so a long tag does not
                        // make its tile taller than its neighbor.
                        Text(tag.label, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(tag.usageCountFormatted, color = Palette.textSecondary, fontSize = TextSizes.caption)
                    }
                }
                // The spacer takes the missing second column's weight; without it a lone tile
                // would stretch across the full row.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}
