/*
 * Three account and library cards built on seCard with the shared card padding. The plan card
 * pairs a tappable profile row with a plan row. It tolerates a null profile or billing summary by
 * falling back to "?" or blank text. The upload card and the email banner each pass one callback
 * straight through to their click target.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.ConstantArgInvoker
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserProfile

/**
 * The profile and plan card at the top of the account screen: tapping the profile opens the
 * editor (ConstantArgInvoker variant 2 through onNavigate), the plan button opens plan management.
 */
@Composable
fun AccountPlanSection(profile: UserProfile?, billing: BillingSummary?, onNavigate: (Any?) -> Unit, onManagePlan: () -> Unit) {
    Column(Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding), Arrangement.spacedBy(12.dp)) {
        // The click handler is a ConstantArgInvoker built from 2 and onNavigate, cast to a plain
        // function. remember keyed on onNavigate rebuilds it only when the callback changes, so
        // recomposition keeps the same handler instance.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = remember(onNavigate) { ConstantArgInvoker(2, onNavigate) } as () -> Unit),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterVertically,
        ) {
            // 48dp circle with the initials centered. "?" appears when the profile, or its
            // initials, is null.
            Box(Modifier.size(48.dp).background(Palette.accentSoft, CircleShape), Alignment.Center) {
                Text(profile?.avatarInitials ?: "?", color = Palette.textPrimary, fontWeight = FontWeight.SemiBold)
            }
            Column(Modifier.weight(1f)) {
                // orEmpty shows blank name and email lines for a null profile instead of failing.
                Text(profile?.displayName.orEmpty(), color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
                Text(profile?.email.orEmpty(), color = Palette.textSecondary, fontSize = TextSizes.bodySmall)
            }
            // The edit label is only text: its tap is handled by the row's clickable, not by a
            // control of its own.
            Text(stringResource(R.string.account_edit_profile_title), color = Palette.accent, fontSize = TextSizes.bodySmall, fontWeight = FontWeight.Medium)
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The billing summary's tier wins over the profile's, which may be older.
            val tier = billing?.tier ?: profile?.tier
            // weight(1f) pushes the button to the row's end. When neither billing nor profile
            // gives a tier, the label is blank.
            Text(tier?.displayName.orEmpty(), Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
            TextButton(onClick = onManagePlan) {
                Text(stringResource(R.string.billing_manage_change_plan), color = Palette.accent, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/** The upload entry of the library's own tab. */
@Composable
fun MineUploadSection(onUploadVoice: () -> Unit) {
    // Only the button reacts to taps here; the label just fills the remaining width.
    Row(Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.library_tab_upload_file), Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
        TextButton(onClick = onUploadVoice) {
            Text(stringResource(R.string.library_upload), color = Palette.accent, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** A card asking to verify [email]; a tap runs [onVerify]. */
@Composable
fun VerifyEmailBanner(email: String, onVerify: () -> Unit) {
    // clickable sits after seCard and before padding, so the whole card surface, padding included,
    // starts verification.
    Column(Modifier.fillMaxWidth().seCard().clickable(onClick = onVerify).padding(Dimens.cardPadding), Arrangement.spacedBy(2.dp)) {
        Text(stringResource(R.string.email_gate_title), color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.SemiBold)
        // The address is shown exactly as passed in, with no formatting or masking.
        Text(email, color = Palette.textSecondary, fontSize = TextSizes.bodySmall)
    }
}
