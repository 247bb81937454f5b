/*
 * Stateless display blocks shared by the screens, each one composable wrapping a Text, Row, Column
 * or Box in the theme's colours, sizes and paddings. None keeps state or loads anything: each
 * draws from its arguments, and any tap goes straight to the lambda passed in.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** A section title with an optional action link at its end; [compact] uses the smaller size. */
@Composable
fun TitledTextBlock(
    title: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    onAction: (() -> Unit)? = null,
    compact: Boolean = false,
) {
    // compact shrinks both the vertical padding, 6 dp instead of 10 dp, and the title size.
    Row(
        modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = if (compact) 6.dp else 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the title whatever width the action link leaves, which pushes the link
        // to the row's end.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = Palette.textPrimary,
            fontSize = if (compact) TextSizes.subtitle else TextSizes.headline,
            fontWeight = FontWeight.SemiBold,
        )
        if (action != null) {
            // With an action text but no onAction, the link is still drawn but its clickable is
            // disabled.
            Text(
                action,
                modifier = Modifier.clickable(enabled = onAction != null) { onAction?.invoke() },
                color = Palette.accent,
                fontSize = TextSizes.body,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** The signed-in email in a rounded pill. */
@Composable
fun EmailPill(email: String, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // RoundedCornerShape(50) is 50 percent of the shorter side, so the pill's ends are full
        // semicircles; the padding comes after the background, so the fill covers it.
        Text(
            email,
            modifier = Modifier.clip(RoundedCornerShape(50)).background(Palette.surfaceMuted).padding(horizontal = 14.dp, vertical = 6.dp),
            color = Palette.textSecondary,
            fontSize = TextSizes.body,
        )
    }
}

/** A centred title and message, used for errors and empty headers. */
@Composable
fun ErrorMessageContent(title: String, message: String?, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        // A null message leaves just the centred title.
        if (message != null) Text(message, color = Palette.textSecondary, fontSize = TextSizes.body, textAlign = TextAlign.Center)
    }
}

/** A tappable tag chip. */
@Composable
fun tagButton(text: String, onClick: () -> Unit, modifier: Modifier? = null) {
    // A null modifier falls back to a plain Modifier; clip precedes background and clickable so
    // the fill and ripple follow the chip's corners, and the padding lies inside the tappable
    // area.
    Text(
        text,
        modifier = (modifier ?: Modifier).clip(RoundedCornerShape(Dimens.chipCorner)).background(Palette.chipBackground)
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = Palette.chipText,
        fontSize = TextSizes.body,
        fontWeight = FontWeight.Medium,
    )
}

/** The start screen shown while the session is being restored. */
@Composable
fun SplashScreen() {
    Box(Modifier.fillMaxSize().background(Palette.background), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Palette.accent)
    }
}
