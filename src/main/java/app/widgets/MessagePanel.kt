/*
 * Draws a full-width card with a title line, a message line and a text button. The card is styled
 * by seCard and padded by the theme's card padding. The button appears only when an ActionSpec is
 * given, and it runs that spec's onClick.
 */
package app.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions.ActionSpec
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard

/** A card with a title, a message and an optional action button. */
@Composable
fun MessagePanel(title: String, message: String, action: ActionSpec?) {
    // The 6 dp spacing applies the same way between the title, the message and the button.
    Column(
        Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
        Text(message, color = Palette.textSecondary, fontSize = TextSizes.body)
        // A null action draws no button, so the card then holds only the two texts.
        if (action != null) {
            TextButton(onClick = action.onClick) {
                // The icon is optional and has no content description. Its end padding keeps it
                // apart from the label, and it uses the same accent tint as the label text.
                action.icon?.let { Icon(it, null, Modifier.padding(end = 6.dp).size(18.dp), tint = Palette.accent) }
                Text(action.label, color = Palette.accent, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
