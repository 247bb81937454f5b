/*
 * Draws the invite history heading row, with the uppercased label at the start and the referral
 * count pushed to the end by SpaceBetween.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.InviteState
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/** The invite history heading with the number of friends so far. */
@Composable
internal fun historyHeader(state: InviteState) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), Arrangement.SpaceBetween) {
        // Kotlin's uppercase() is locale-invariant, so the label is cased the same way on every
        // device locale.
        Text(stringResource(R.string.account_invite_history_label).uppercase(), color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.SemiBold)
        // The count is the size of the referrals list, so an empty history shows 0.
        Text(state.referrals.size.toString(), color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.SemiBold)
    }
}
