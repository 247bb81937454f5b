/*
 * Groups small composables: the About page's app name, installed version name and two link rows,
 * and a wrapper around a filter chip. The link rows open nothing themselves. Each passes a fixed
 * URL constant to the caller's openLink, so the caller decides how links open.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.links.LinkActions
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.BuildConfig
import com.dalvario.syrovio.android.R

/** Pieces of the account "About" page, and the selectable chip of the discover filters. */
object CommonViews {
    /** The app's name. */
    @Composable
    fun AboutHeader() {
        Text(stringResource(R.string.app_name), color = Palette.textPrimary, fontSize = TextSizes.headline, fontWeight = FontWeight.SemiBold)
    }

    /** The installed version. */
    @Composable
    fun AboutDetails() {
        // Reads the version name built into the app, not one fetched at run time.
        Text(BuildConfig.VERSION_NAME, color = Palette.textSecondary, fontSize = TextSizes.body)
    }

    /** The terms of service and privacy policy, each opened through [openLink]. */
    @Composable
    fun AboutLinks(openLink: (String) -> Unit) {
        // The terms link is listed above the privacy policy, with 4 dp between the rows.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            AboutLink(stringResource(R.string.account_terms_row_label)) { openLink(LinkActions.TERMS_URL) }
            AboutLink(stringResource(R.string.account_privacy_policy_row_label)) { openLink(LinkActions.PRIVACY_URL) }
        }
    }

    @Composable
    private fun AboutLink(label: String, onClick: () -> Unit) {
        // Padding is applied after clickable, so the 8 dp above and below is part of the tap
        // target. The row spans the full width, so taps anywhere across it count.
        Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), color = Palette.link, fontSize = TextSizes.body)
    }

    /** A filter chip showing [label], filled while [selected]. */
    @Composable
    fun SelectableChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?) {
        // A null modifier falls back to the empty Modifier.
        FilterChip(selected, onClick, { Text(label) }, modifier ?: Modifier)
    }
}
