/*
 * Draws a rounded, muted track holding one equal-width tab per label and reports taps through
 * onSelect. The caller owns selected and must pass a new index for the highlight to move.
 */
package app.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** One row of equal tabs; the selected one is filled, and a tap reports its index. */
@Composable
fun SegmentedTabs(labels: List<String>, selected: Int, onSelect: (Int) -> Unit, animationMillis: Int = 200) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.radiusMedium)).background(Palette.surfaceMuted).padding(4.dp),
    ) {
        // Each tab animates its own fill, so a new selection fades the old tab to the track color
        // and the new one to surface together over animationMillis.
        labels.forEachIndexed { index, label ->
            val fill by animateColorAsState(if (index == selected) Palette.surface else Palette.surfaceMuted, tween(animationMillis))
            // weight(1f) splits the inner width evenly. clickable comes before padding, so the
            // vertical padding is also tappable.
            Box(
                Modifier.weight(1f).clip(RoundedCornerShape(Dimens.radiusMedium)).background(fill)
                    .clickable { onSelect(index) }.padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The text color switches at once; only the fill is animated.
                Text(
                    label,
                    color = if (index == selected) Palette.textPrimary else Palette.textSecondary,
                    fontSize = TextSizes.body,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
