/*
 * Renders a notice as a full-width text block on a rounded, notice-colored background. It takes
 * only the text and keeps no state.
 */
package subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** A short notice on the plan screens, on the notice background. */
@Composable
fun NoticeText(text: String) {
    // clip comes before background so the fill follows the rounded corners. padding comes after
    // background so the text is inset within the colored area.
    Text(
        text,
        Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.radiusMedium)).background(Palette.noticeBackground)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = Palette.noticeText,
        fontSize = TextSizes.bodySmall,
    )
}
