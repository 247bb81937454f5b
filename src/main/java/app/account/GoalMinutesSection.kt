/*
 * Renders the daily goal choices as a grid of tappable cards, two per row, built from
 * LanguageCatalog.DURATION_MINUTES. The caller owns the chosen value: selectedMinutes decides
 * which card is highlighted, and a tap only reports that card's minutes through onSelect. The
 * highlight therefore moves only after the caller passes the new value back in.
 */
package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.learning.LanguageCatalog
import app.ui.prefs.optionBackground
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R

@Composable
internal fun ColumnScope.GoalMinutesSection(
    selectedMinutes: Int,
    onSelect: (Int) -> Unit
) {
    // Options are laid out two per row; a lone last option is padded with an empty weighted slot.
    val rows = LanguageCatalog.DURATION_MINUTES.chunked(2)
    // For example, five options chunk into rows of two, two and one, so only the last row gets the
    // trailing spacer.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        rows.forEach { rowMin ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                rowMin.forEach { min ->
                    val selected = selectedMinutes == min
                    // Weight 1f gives each card half of the row width. optionBackground styles the
                    // selected state before the click area and inner padding are applied.
                    Column(
                        modifier = Modifier.weight(1f).optionBackground(selected).clickable { onSelect(min) }
                            .padding(horizontal = 10.dp, vertical = 14.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.account_prefs_goal_minutes, min), color = if (selected) Palette.accent else Palette.textPrimary,
                            fontSize = 17.5.sp, fontWeight = FontWeight.SemiBold
                        )
                        Text(LanguageCatalog.durationDescription(min), color = Palette.textMuted, fontSize = 10.5.sp, textAlign = TextAlign.Center)
                    }
                }
                if (rowMin.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}
