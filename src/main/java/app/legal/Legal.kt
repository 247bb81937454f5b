/*
 * Opens the terms and privacy pages through LinkActions and draws a row with the terms checkbox
 * and two tappable link texts. The row keeps no state. The checked value comes in as accepted, and
 * each tap goes back through a callback, so the caller owns the flag and chooses what each link
 * opens.
 */
package app.legal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.links.LinkActions
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/**
 * Kind 2 is the only kind for which LinkActions opens the terms page. The page opens as soon as
 * this is called; no handler is returned.
 */
fun openTermsOfService(uriHandler: UriHandler) = LinkActions(uriHandler, 2).invoke()

/**
 * LinkActions opens the privacy page for any kind other than 2; 0 is used here.
 */
fun openPrivacyPolicy(uriHandler: UriHandler) = LinkActions(uriHandler, 0).invoke()

/** The terms checkbox with links to the terms and the privacy policy. */
@Composable
fun TermsAgreementRow(accepted: Boolean, onToggle: () -> Unit, onOpenTerms: () -> Unit, onOpenPrivacy: () -> Unit) {
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
        // The new checked value the checkbox offers is dropped, so onToggle must flip accepted
        // itself or the box never changes.
        Checkbox(checked = accepted, onCheckedChange = { onToggle() })
        // Only the text is clickable, and a tap opens the terms without changing the checkbox.
        Text(
            stringResource(R.string.account_terms_row_label), Modifier.clickable(onClick = onOpenTerms),
            color = Palette.link, fontSize = TextSizes.bodySmall, fontWeight = FontWeight.Medium,
        )
        // A plain separator between the two links; it takes no taps.
        Text("·", color = Palette.textSecondary, fontSize = TextSizes.bodySmall)
        Text(
            stringResource(R.string.account_privacy_policy_link), Modifier.clickable(onClick = onOpenPrivacy),
            color = Palette.link, fontSize = TextSizes.bodySmall, fontWeight = FontWeight.Medium,
        )
    }
}
