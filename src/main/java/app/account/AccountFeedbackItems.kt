/*
 * Holds ready-made composable item bodies for a lazy list: an uppercase history header, an invite
 * banner, the invite history section, a small muted note and a fixed gap. Each is typed as a
 * LazyItemScope lambda, so it can be handed straight to a lazy list as item content. None of them
 * keeps state, so their order and placement are decided wherever the list is built.
 */
package app.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ui.InviteHeroBanner
import app.account.ui.InviteHistorySection
import app.account.ui.UppercaseHeader
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R

val accountFeedbackHistoryLabelItem: @Composable LazyItemScope.() -> Unit = {
    UppercaseHeader(stringResource(R.string.account_feedback_history_label), null)
}

val accountFeedbackSecondaryItem: @Composable LazyItemScope.() -> Unit = {
    InviteHeroBanner()
}

val accountFeedbackTertiaryItem: @Composable LazyItemScope.() -> Unit = {
    InviteHistorySection()
}

/**
 * The 4.dp horizontal padding, muted color and 11.sp size set this note apart from the content
 * around it.
 */
val accountFeedbackInviteRewardItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.account_invite_reward_window_note),
        modifier = Modifier.padding(horizontal = 4.dp),
        color = Palette.textMuted,
        fontSize = 11.sp
    )
}

val accountFeedbackSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}
