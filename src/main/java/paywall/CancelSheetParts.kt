/*
 * Two stateless pieces of the cancel sheet. The first is a full-width, tappable row showing a
 * CancelReason's label, styled by whether it is selected. The second is a rounded pill button that
 * can swap its label for a spinner. The caller owns the selected, enabled and loading flags and
 * receives taps through onClick.
 */
package paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Dimens
import app.ui.theme.Palette

/** One reason in the cancel sheet; the chosen one is outlined in the accent colour. */
@Composable
fun CancelReasonOption(reason: CancelReason, selected: Boolean, onClick: () -> Unit) {
    // The modifier order matters. clip comes before background, so the white fill has rounded
    // corners. Padding comes after clickable, so the whole padded row is tappable, not just the
    // label. Unselected rows use 70% white, a transparent border and normal weight.
    Text(
        reason.label,
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.radiusLarge))
            .background(Color.White.copy(alpha = if (selected) 1f else 0.7f))
            .border(1.dp, if (selected) Palette.accent else Color.Transparent, RoundedCornerShape(Dimens.radiusLarge))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        color = Palette.textPrimary,
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** A pill button of the cancel sheet; [loading] swaps the label for a spinner. */
@Composable
@JvmName("SheetButton")
fun SheetButton(
    label: String,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    // Clipping a 46 dp-high box to CircleShape rounds both ends into a pill. With enabled false,
    // the box ignores taps but keeps its colours.
    Box(
        modifier.height(46.dp).clip(CircleShape).background(backgroundColor).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, only the spinner is drawn. Taps still reach onClick unless enabled is
        // also false.
        if (loading) {
            CircularProgressIndicator(Modifier.size(18.dp), color = contentColor, strokeWidth = 2.dp)
        } else {
            Text(label, color = contentColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
