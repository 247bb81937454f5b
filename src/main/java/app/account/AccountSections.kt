/*
 * Adds the account screen's settings and support groups to a lazy list, each as a single item
 * holding a titled SettingsSection of AccountRow entries. A row either navigates to an
 * AccountRoute through the caller's callback or hands off to a helper that opens an outside link
 * using the UriHandler, view model and context. Rows that leave the app are marked external.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsSection
import com.dalvario.syrovio.android.R

/**
 * Emits one list item with three rows: preferences and privacy navigate inside the app, while the
 * email row opens email preferences through openEmailPreferences.
 */
internal fun LazyListScope.accountSettingsSection(
    onNavigate: (AccountRoute) -> Unit,
    viewModel: AccountViewModel,
    uriHandler: UriHandler,
    context: Context,
) {
    // Labels are read with stringResource inside the item lambda, because that lambda is
    // composable and the LazyListScope extension itself is not.
    item {
        SettingsSection(
            stringResource(R.string.account_section_settings),
            listOf(
                AccountRow(
                    icon = Icons.Filled.Tune,
                    tint = AccountTints.Preferences,
                    title = stringResource(R.string.account_preferences_title),
                    subtitle = stringResource(R.string.account_preferences_row_sub),
                    onClick = { onNavigate(AccountRoute.Preferences) },
                ),
                AccountRow(
                    icon = Icons.Filled.Lock,
                    tint = AccountTints.Privacy,
                    title = stringResource(R.string.account_privacy_title),
                    subtitle = stringResource(R.string.account_privacy_row_sub),
                    onClick = { onNavigate(AccountRoute.Privacy) },
                ),
                AccountRow(
                    icon = Icons.Filled.Email,
                    tint = AccountTints.Email,
                    title = stringResource(R.string.account_email_preferences_row_label),
                    external = true,
                    onClick = { openEmailPreferences(viewModel, uriHandler, context) },
                ),
            ),
        )
    }
}

/**
 * Emits one list item with four rows; only the feedback row stays in the app, and the others open
 * the help center, the store listing or the community link.
 */
internal fun LazyListScope.accountSupportSection(
    uriHandler: UriHandler,
    viewModel: AccountViewModel,
    onNavigate: (AccountRoute) -> Unit,
    context: Context,
) {
    // The rate row's action is remembered on the URI handler and context, so the same
    // PlayStoreAction instance is reused across recompositions until either changes, while the
    // other rows build fresh lambdas each time.
    item {
        SettingsSection(
            stringResource(R.string.account_section_support),
            listOf(
                AccountRow(
                    icon = Icons.AutoMirrored.Filled.Help,
                    tint = AccountTints.Help,
                    title = stringResource(R.string.account_help_center_row_label),
                    subtitle = stringResource(R.string.account_help_center_row_sub),
                    external = true,
                    onClick = { openHelpCenter(uriHandler, viewModel) },
                ),
                AccountRow(
                    icon = Icons.Filled.ChatBubble,
                    tint = AccountTints.Feedback,
                    title = stringResource(R.string.account_feedback_row_label),
                    onClick = { onNavigate(AccountRoute.Feedback) },
                ),
                AccountRow(
                    icon = Icons.Filled.Star,
                    tint = AccountTints.Rate,
                    title = stringResource(R.string.account_rate_row_label),
                    external = true,
                    // Opens the app's store listing
                    onClick = remember(uriHandler, context) { PlayStoreAction(uriHandler, context, 0) },
                ),
                AccountRow(
                    icon = Icons.Filled.Groups,
                    tint = AccountTints.Community,
                    title = stringResource(R.string.account_join_community_row_label),
                    external = true,
                    onClick = { openCommunity(uriHandler) },
                ),
            ),
        )
    }
}
