/*
 * Composes the sign-up and emailed-code screens, plus a scrolling sub-page frame and a removable
 * filter chip. InviteRoute collects three flows from the auth view model. It turns the signed-in
 * flag and the signed-up email into navigation callbacks, writing each back to its empty value
 * first so it fires once. VerifiedGate wraps the verification model's state and setter in a
 * VerifyCodeState and passes it to ScreenContent. CodeEntry draws its field from that same kind of
 * VerifyCodeState.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.ScreenContent
import app.auth.VerificationViewModel
import app.security.ReferralCodeValidator
import app.ui.compose.GradientScaffold
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui4.AuthViewModel
import app.ui4.VerifyCodeState
import app.ui4.ScreenContent as SignUpContent

/** A sub-page: the gradient background and a scrolling column; a [title] is not drawn here. */
@Composable
fun SubpageScaffold(title: String?, content: @Composable ColumnScope.() -> Unit) {
    GradientScaffold {
        // statusBarsPadding comes before verticalScroll, so the inset stays fixed and content
        // scrolls only inside the area below the status bar.
        Column(Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()), content = content)
    }
}

/**
 * Sign-up. A Google sign-in counts as signed in at once (onAuthenticated); an email sign-up goes
 * on to the code check for its address.
 */
@Composable
fun InviteRoute(
    onAuthenticated: () -> Any?,
    onVerifyEmail: (String) -> Unit,
    onBack: () -> Unit,
    authViewModel: AuthViewModel,
) {
    val form = authViewModel.formState.collectAsState()
    val signedIn = authViewModel.signedInState.collectAsState()
    val signedUpEmail = authViewModel.signedUpEmail.collectAsState()
    // The effect restarts whenever the flag changes. Writing false before calling onAuthenticated
    // consumes the event: the restart with false does nothing, so the callback runs once per
    // sign-in.
    LaunchedEffect(signedIn.value) {
        if (signedIn.value) {
            authViewModel.signedInState.value = false
            onAuthenticated()
        }
    }
    LaunchedEffect(signedUpEmail.value) {
        val email = signedUpEmail.value
        if (email != null) {
            authViewModel.signedUpEmail.value = null
            onVerifyEmail(email)
        }
    }
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // A code a referral link left pending fills the empty referral field.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs each time the route enters composition. It reads the
        // "pending_code" entry from the validator's preferences.
        val pending = ReferralCodeValidator(context).prefs.getString("pending_code", null)
        // A code already in the form, whether typed or restored, is left as it is.
        if (pending != null && form.value.referralCode.isEmpty()) authViewModel.setReferralCode(pending)
    }
    GradientScaffold {
        Column(Modifier.fillMaxSize()) {
            SignUpContent(onBack, authViewModel, uriHandler, context, form)
        }
    }
}

/**
 * The emailed-code check for [email]; once the code is confirmed, onVerified runs. A null
 * [viewModel] is resolved from the graph.
 */
@Composable
fun VerifiedGate(
    email: String,
    onBack: (() -> Unit)?,
    onVerified: () -> Unit,
    viewModel: VerificationViewModel?,
) {
    val model = viewModel ?: hiltViewModel<VerificationViewModel>()
    val state = model.state.collectAsState()
    // Unlike InviteRoute, the flag is not written back here, so onVerified runs each time this
    // effect starts while verified is true.
    LaunchedEffect(state.value.verified) {
        if (state.value.verified) onVerified()
    }
    // Rebuilt on every recomposition from the latest state, so the field sees the current code,
    // verifying flag and error. Edits go to setCode.
    val codeState = VerifyCodeState(state.value, model::setCode)
    GradientScaffold {
        Column(Modifier.fillMaxSize()) {
            // ScreenContent yields a ColumnScope composable that is invoked directly, with this
            // Column as receiver and the current composer; verify is its submit action.
            ScreenContent(onBack, email, model::verify, codeState, 4).invoke(this, currentComposer, 0)
        }
    }
}

/** The code field: digits only; Done submits; the error and a spinner show under it. */
@Composable
fun CodeEntry(onSubmit: () -> Unit, compact: Boolean, codeState: VerifyCodeState) {
    val state = codeState.state
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        // Text reaches onCodeChange as typed. The field is disabled while a check runs, so the
        // code cannot change mid-request, and compact picks the title size over headline.
        OutlinedTextField(
            value = state.code,
            onValueChange = codeState.onCodeChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            enabled = !state.verifying,
            textStyle = androidx.compose.ui.text.TextStyle(fontSize = if (compact) TextSizes.title else TextSizes.headline, textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
        )
        if (state.verifying) {
            CircularProgressIndicator(Modifier.size(20.dp), Palette.progress, 2.dp)
        }
        val error = state.error
        if (error != null) {
            Text(error, color = Palette.error, fontSize = TextSizes.bodySmall, textAlign = TextAlign.Center)
        }
    }
}

/** An active filter as a chip; tapping it removes the filter. */
@Composable
fun FilterChip(label: String, onRemove: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target. The icon has
    // no description because the label already names the chip.
    Row(
        Modifier.background(Palette.chipBackground, CircleShape).clickable(onClick = onRemove).padding(horizontal = 10.dp, vertical = 6.dp),
        Arrangement.spacedBy(4.dp),
        Alignment.CenterVertically,
    ) {
        Text(label, color = Palette.chipText, fontSize = TextSizes.caption)
        Icon(Icons.Filled.Close, null, Modifier.size(14.dp), tint = Palette.chipText)
    }
}
