/*
 * Draws one plan card of the paywall as a Compose column: a header row with the tier name and an
 * optional check icon, then the price, an optional trial line and one bulleted line per entry. The
 * card keeps no state of its own. Every flag comes from the caller, and a tap only forwards to
 * onClick, so the caller owns what changes the selection or starts a purchase.
 */
@file:JvmName("PlanListKt")

package plans

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.Tier
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard

/**
 * One plan on the paywall: the tier, its price for the chosen period, any free trial and its
 * bullets. [isSelected] marks the user's current plan, [isCurrentTier] the plan picked for
 * purchase; the card can be tapped only while its Play offer is loaded ([canPurchase]).
 */
@Composable
fun PlanList(
    planTier: Tier,
    priceText: String,
    bullets: List<String>,
    isSelected: Boolean,
    isCurrentTier: Boolean,
    canPurchase: Boolean,
    onClick: () -> Unit,
    freeTrialPeriod: String?,
) {
    // Title-cases the enum constant's name, so a constant named PREMIUM shows as Premium; any
    // underscores stay as they are.
    val name = planTier.name.lowercase().replaceFirstChar { it.uppercase() }
    // The border comes before clickable and padding, so the outline follows the card edge and the
    // padding sits inside it. Non-current cards get a 0.dp transparent border, so only the current
    // tier shows the 2.dp accent outline. Taps are accepted only while canPurchase is true and
    // isSelected is false.
    Column(
        Modifier.fillMaxWidth().seCard()
            .border(if (isCurrentTier) 2.dp else 0.dp, if (isCurrentTier) Palette.accent else Color.Transparent, RoundedCornerShape(Dimens.cardCornerRadius))
            .clickable(enabled = canPurchase && !isSelected, onClick = onClick)
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // weight(1f) gives the name all spare width in the row, which pushes the check icon to
            // the right end.
            Text(name, color = Palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            if (isSelected) {
                // contentDescription is null, so accessibility services skip the icon.
                Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = Palette.success, modifier = Modifier.size(18.dp))
            }
        }
        Text(priceText, color = Palette.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // A null period hides the trial line entirely.
        if (freeTrialPeriod != null) {
            Text(freeTrialPeriod, color = Palette.success, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
        // Each entry gets a bullet glyph in front of it, and an empty list draws no lines.
        bullets.forEach { Text("• $it", color = Palette.textSecondary, fontSize = 12.sp) }
    }
}
