/*
 * Stateless building blocks for the account pages, each styled from Palette, TextSizes and Dimens,
 * with its data and callbacks supplied by the caller. Some pieces are built from others:
 * InviteHistorySection is an UppercaseHeader with a fixed string, and ReferralSection delegates
 * entirely to SettingsSection. Click handlers go straight to the underlying controls, and no
 * composable here keeps state of its own.
 */
package app.account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.AccountRow
import app.ui.components.CircleIconButton
import app.ui.compose.SettingsSection
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R

/** A small all-caps label above a list block. */
@Composable
fun UppercaseHeader(text: String, modifier: Modifier?) {
    // A null modifier falls back to a plain Modifier, and the 4dp horizontal inset is chained
    // after any modifier the caller passes.
    Text(
        text.uppercase(),
        modifier = (modifier ?: Modifier).padding(horizontal = 4.dp),
        color = Palette.textSecondary,
        fontSize = TextSizes.label,
        fontWeight = FontWeight.SemiBold,
    )
}

/** The invite hero: what inviting gives, on the accent card. */
@Composable
fun InviteHeroBanner() {
    // The column's weight(1f) gives the text all the width left after the icon and the 12dp gap.
    Row(
        Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        // The null content description means the icon adds nothing for screen readers; only the
        // two texts are read.
        Icon(Icons.Filled.Redeem, null, tint = Palette.accent)
        Column(Modifier.weight(1f), Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.account_invite_title), color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.account_invite_row_sub), color = Palette.textSecondary, fontSize = TextSizes.body)
        }
    }
}

/** The heading of the referral history. */
@Composable
fun InviteHistorySection() {
    // Passing null gives the header only its own 4dp horizontal padding.
    UppercaseHeader(stringResource(R.string.account_feedback_history_label), null)
}

/** The titled card of rows; the same card as the settings sections. */
@Composable
fun ReferralSection(title: String, rows: List<AccountRow>) = SettingsSection(title, rows)

/** A muted caption line. */
@Composable
fun Caption(text: String) {
    // This uses the same 4dp horizontal inset as UppercaseHeader, so a caption lines up with the
    // headers.
    Text(text, Modifier.padding(horizontal = 4.dp), color = Palette.textMuted, fontSize = TextSizes.caption)
}

/** A title bar with a back arrow. */
@Composable
fun TopBarWithBack(title: String, onBack: () -> Unit) {
    // statusBarsPadding comes first, so the bar clears the status bar and then gets its 8dp
    // padding inside that.
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 8.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.CenterVertically,
    ) {
        // The auto-mirrored arrow flips in right-to-left layouts; onBack is passed to the button
        // unchanged.
        CircleIconButton(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.auth_back), onBack, filled = false)
        Text(title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
    }
}

/** A number with its title on a card; [value] (when positive) is a second, smaller figure. */
@Composable
fun StatCard(title: String, number: Int, value: Long, modifier: Modifier = Modifier, highlighted: Boolean = false) {
    // The caller's modifier comes first, so size or weight set by the caller applies to the whole
    // card, including its background and padding.
    Column(
        modifier.seCard().padding(Dimens.cardPadding),
        Arrangement.spacedBy(2.dp),
    ) {
        // highlighted changes only the number's colour; the title and value keep their styles.
        Text(number.toString(), color = if (highlighted) Palette.accent else Palette.textPrimary, fontSize = TextSizes.headline, fontWeight = FontWeight.Bold)
        Text(title, color = Palette.textSecondary, fontSize = TextSizes.bodySmall)
        // A zero or negative value hides this line: value 0 shows two lines, while value 12 adds
        // "12" under the title.
        if (value > 0) Text(value.toString(), color = Palette.textMuted, fontSize = TextSizes.caption)
    }
}

/** A box holding a screen's content, clickable to dismiss when [onTap] is given. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit, onTap: (() -> Unit)?) {
    // With a null onTap, no clickable is added, so the box gets no ripple and no click semantics.
    Box(if (onTap != null) Modifier.clickable(onClick = onTap) else Modifier) { content() }
}
