/*
 * The header and the invite-link card of the account sub-pages. ScreenHeader puts a back button,
 * whose content is the NAV_BACK_COMPOSABLE slot, next to the title. LinkCard shows the invite code
 * and share URL with copy and share buttons, and sends each tap to a callback the caller provides.
 * Neither keeps any state.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.InviteState
import app.account.NavBackComposable
import app.navigation.asSlot
import app.ui.components.CircleIconButton
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R

/** Headers and cards of the account sub-pages. */
object ScreenWidgets {
    /** The back arrow and the page title. */
    @Composable
    fun ScreenHeader(title: String, onBack: () -> Unit) {
        // statusBarsPadding comes before the 8dp padding, so the row first clears the status bar.
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 8.dp),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically,
        ) {
            // The button's content is the NAV_BACK_COMPOSABLE slot cast through asSlot, and onBack
            // is passed to the button unchanged.
            IconButton(onClick = onBack, content = NavBackComposable.NAV_BACK_COMPOSABLE.asSlot<@Composable () -> Unit>())
            Text(title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
        }
    }

    /** The invite code and link, with copy and share; nothing while the card is not loaded. */
    @Composable
    internal fun LinkCard(card: InviteState?, onCopy: () -> Unit, onOpen: () -> Unit) {
        // Nothing is shown until the invite code has loaded.
        if (card == null || card.code.isEmpty()) return
        // The row is reached only with a non-null card and a non-empty code; shareUrl is not
        // checked, so an empty URL shows a blank line.
        Row(
            Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), Arrangement.spacedBy(2.dp)) {
                Text(card.code, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.Bold)
                // maxLines = 1 keeps a long URL to one line, so the row's height stays fixed.
                Text(card.shareUrl, color = Palette.textSecondary, fontSize = TextSizes.bodySmall, maxLines = 1)
            }
            // Both icons have null descriptions; the copy button calls onCopy and the share button
            // calls onOpen.
            CircleIconButton(Icons.Filled.ContentCopy, null, onCopy, filled = false)
            CircleIconButton(Icons.Filled.Share, null, onOpen, filled = false)
        }
    }
}
