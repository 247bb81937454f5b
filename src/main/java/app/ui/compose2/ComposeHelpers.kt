/*
 * Shared home-screen cards, exposed through @JvmStatic so Java code can call them as static
 * methods. Two of the cards only map their model's fields onto RowCard. The challenge card draws
 * its own header, sub line and progress bar. SectionDivider spaces a divider line evenly above and
 * below.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.Dp
import app.discover.RowCard
import com.dalvario.syrovio.data.model.ContinueItem
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.RecommendedItem

/** Composables shared by several screens (Java callers reach them as statics). */
object ComposeHelpers {
    /** Today's challenge: label, optional sub line and progress toward the target. */
    @JvmStatic
    @Composable
    fun DailyChallengeCard(challenge: DailyChallenge, onClick: () -> Unit) {
        // The first padding sets the screen margin outside the card. The padding after clickable
        // insets the content inside the tappable card.
        Column(
            Modifier.padding(horizontal = Dimens.screenPadding).fillMaxWidth().seCard().clickable(onClick = onClick)
                .padding(Dimens.cardPadding),
            Arrangement.spacedBy(6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    challenge.label, Modifier.weight(1f), Palette.textPrimary, fontSize = TextSizes.title,
                    fontWeight = FontWeight.SemiBold,
                )
                // The check mark appears only for a completed challenge; the label's weight keeps
                // it at the row's end.
                if (challenge.isCompleted) {
                    Icon(Icons.Filled.CheckCircle, null, tint = Palette.success)
                }
            }
            // Copying sub into a local val lets the null check smart-cast it.
            val sub = challenge.sub
            if (sub != null) {
                Text(sub, color = Palette.textSecondary, fontSize = TextSizes.bodySmall)
            }
            // Progress 3 of target 4 gives 0.75, and progress 6 of 4 is clamped to 1.0. A target
            // of 0 or below shows 0 instead of dividing by zero. The lambda form reads the value
            // when the bar is drawn.
            LinearProgressIndicator(
                { if (challenge.target > 0) (challenge.progress.toFloat() / challenge.target).coerceIn(0f, 1f) else 0f },
                Modifier.fillMaxWidth(), Palette.progress, Palette.track,
            )
        }
    }

    /** A card of the "continue" row: thumbnail, title and the segment reached. */
    @JvmStatic
    @Composable
    fun ContinueCard(item: ContinueItem, onClick: () -> Unit) {
        // Maps the item's thumbnail, title and segment label onto RowCard's positional arguments,
        // in that order.
        RowCard(item.thumbnailUrl, item.title, item.segmentLabel, onClick)
    }

    /** A card of the recommended row: thumbnail, title and why it is recommended. */
    @JvmStatic
    @Composable
    fun RecommendedCard(item: RecommendedItem, onClick: () -> Unit) {
        // Thumbnail and title come from the nested media object; the reason takes the third slot.
        RowCard(item.media.thumbnail, item.media.title, item.reason, onClick)
    }

    /** A thin divider with [spacing] above and below. */
    @JvmStatic
    @JvmName("SectionDivider")
    @Composable
    fun SectionDivider(spacing: Dp, modifier: Modifier = Modifier) {
        // A spacing of 8dp puts 16dp of space in total around the divider's own thickness.
        Column(modifier) {
            Spacer(Modifier.height(spacing))
            HorizontalDivider(color = Palette.divider)
            Spacer(Modifier.height(spacing))
        }
    }
}
