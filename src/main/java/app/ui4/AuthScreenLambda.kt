/*
 * Two account composables. AuthScreen collects the profile flow from ProfileViewModel and shows
 * the user's email in a card over a gradient background, with a back button only when a callback
 * is given. AccountMenu is a one-item dropdown whose expanded flag belongs to the caller through a
 * MutableState, so one state both opens the menu and is cleared by it.
 */
package app.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.EmailPill
import app.ui.compose.GradientScaffold
import app.ui.components.CircleIconButton
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R

/**
 * Account screen: optional back button in the top-start corner and the
 * signed-in user's email in a centered card.
 */
@Composable
internal fun AuthScreen(
    profileViewModel: ProfileViewModel,
    onBack: (() -> Unit)?,
) {
    // collectAsState recomposes the screen on each profile emission; the value can be null, which
    // the email lookup below handles.
    val profileState by profileViewModel.uiState.collectAsState()

    GradientScaffold {
        // With a null onBack the button is left out entirely rather than shown disabled.
        if (onBack != null) {
            CircleIconButton(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(R.string.auth_back),
                onBack,
                Modifier.statusBarsPadding().padding(start = 16.dp, top = 8.dp),
                filled = false,
            )
        }
        // The column scrolls vertically so the card stays reachable on short screens or with large
        // fonts.
        Column(
            Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState())
                .padding(top = 64.dp, bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A missing profile or email still renders the pill, with an empty string.
            val userEmail = profileState?.email ?: ""
            EmailPill(
                userEmail,
                Modifier.widthIn(max = 440.dp).padding(horizontal = 24.dp).seCard().padding(24.dp),
            )
        }
    }
}

@Composable
internal fun AccountMenu(
    expanded: MutableState<Boolean>,
    onSignOut: () -> Unit,
) {
    // Dismissing, by tapping outside or pressing back, only sets the caller's flag to false; that
    // flag alone drives visibility.
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // The menu flag is cleared before onSignOut runs, so it is already false whatever the
        // callback does.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.auth_sign_out)) },
            onClick = {
                expanded.value = false
                onSignOut()
            },
            leadingIcon = { Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null) },
        )
    }
}
