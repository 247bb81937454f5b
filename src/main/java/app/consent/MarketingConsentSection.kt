/*
 * Shows the email consent checkboxes of the auth form. MarketingConsentSection reads the current
 * choices from the form state. It always offers the news box and adds the promotions box only when
 * showPromotions is set. ConsentRow draws one checkbox with its label and reports each toggle
 * through its callback. The caller must write the new value back into the state.
 */
package app.consent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui4.AuthFormState
import com.dalvario.syrovio.android.R

/**
 * The email-consent boxes: product news, and promotions when the form asks for them separately.
 * [compact] uses the smaller text.
 */
@Composable
fun MarketingConsentSection(
    state: AuthFormState,
    onNewsConsent: (Boolean) -> Unit,
    onPromotionsConsent: (Boolean) -> Unit,
    compact: Boolean,
    modifier: Modifier,
) {
    Column(modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp)) {
        ConsentRow(stringResource(R.string.auth_consent_news), state.newsConsent, onNewsConsent, compact)
        if (state.showPromotions) {
            ConsentRow(stringResource(R.string.auth_consent_promotions), state.promotionsConsent, onPromotionsConsent, compact)
        }
    }
}

@Composable
fun ConsentRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit, compact: Boolean) {
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
        // The box shows only the checked value passed in, so a tap stays visible only after the
        // caller updates the state.
        Checkbox(checked = checked, onCheckedChange = onChange)
        // Compact mode drops the label from bodySmall to caption size.
        Text(label, color = Palette.textSecondary, fontSize = if (compact) TextSizes.caption else TextSizes.bodySmall)
    }
}
