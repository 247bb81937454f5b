/*
 * Draws the states of the invite card on the account screen: a small centered spinner while
 * loading, an error message in the danger colour, a note when there is nothing to list, and one
 * row per referral. The functions hold no state of their own; the caller picks which one to show
 * and passes the claim flag and claim callback for each row.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Referral
import com.dalvario.syrovio.data.model.ReferralRewardState

/** Rows of the invite card on the account screen. */
object AccountParts {
    @Composable
    fun inviteLoading() {
        // The box fills the card's width so the 24 dp spinner sits centered in it.
        Box(Modifier.fillMaxWidth().padding(Dimens.cardPadding), Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp), Palette.progress, 2.dp)
        }
    }

    @Composable
    fun inviteError(message: String) {
        Text(message, Modifier.padding(Dimens.cardPadding), Palette.danger, fontSize = TextSizes.body)
    }

    @Composable
    fun inviteEmpty() {
        Text(
            stringResource(R.string.account_invite_reward_window_note), Modifier.padding(Dimens.cardPadding),
            Palette.textSecondary, fontSize = TextSizes.body,
        )
    }

    /** A friend's initial and name; a claimable reward gets a claim button. */
    @Composable
    fun referralRow(referral: Referral, claiming: Boolean, onClaim: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.cardPadding, vertical = 10.dp),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterVertically,
        ) {
            Box(Modifier.size(40.dp).background(Palette.accentSoft, CircleShape), Alignment.Center) {
                // A null initial leaves the circle empty.
                Text(referral.avatarInitial ?: "", color = Palette.textPrimary, fontWeight = FontWeight.SemiBold)
            }
            // The name takes the remaining width, so the spinner or claim button stays at the
            // row's end.
            Text(
                referral.displayName, Modifier.weight(1f), Palette.textPrimary, fontSize = TextSizes.body,
                fontWeight = FontWeight.Medium,
            )
            // claiming is checked first: while a claim runs, the spinner replaces the button even
            // for a claimable reward, so onClaim cannot be tapped again from this row.
            if (claiming) {
                CircularProgressIndicator(Modifier.size(20.dp), Palette.progress, 2.dp)
            } else if (referral.reward?.state == ReferralRewardState.CLAIMABLE) {
                // A null reward or any state other than CLAIMABLE leaves the end of the row empty.
                IconButton(onClick = onClaim) {
                    Icon(Icons.Filled.CardGiftcard, null, tint = Palette.accent)
                }
            }
        }
    }
}
