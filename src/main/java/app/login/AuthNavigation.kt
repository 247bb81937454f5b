/*
 * Shows the sign-in card and forwards its input to AuthViewModel, which holds the form fields, the
 * loading flag, the error text and a signed-in flag. The fields write back through setEmail and
 * setPassword and are read from formState on each recomposition. When signedInState turns true, an
 * effect resets it to false and then calls onAuthenticated, so each sign-in navigates once. The
 * sign-up and forgot-password links only call their callbacks.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.FormLabel
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.SocialSignInButton
import app.ui.compose.GradientScaffold
import app.ui.compose2.HeaderWidgets
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.ui4.AuthFeedbackTrigger
import app.ui4.AuthViewModel
import com.dalvario.syrovio.android.R

/**
 * Sign-in: email and password or Google. Once signed in, onAuthenticated runs; the links open
 * sign-up and the password reset.
 */
@Composable
fun AuthNavigation(
    onAuthenticated: () -> Any?,
    onSignUp: () -> Unit,
    onForgotPassword: () -> Unit,
    onVerifyEmail: (String) -> Unit,
    authViewModel: AuthViewModel,
) {
    val form = authViewModel.formState.collectAsState()
    val signedIn = authViewModel.signedInState.collectAsState()
    // Keyed on the flag, so the effect restarts whenever the flag changes. Resetting it first
    // makes the rerun see false and do nothing, and leaves the flag ready for a later sign-in to
    // fire again.
    LaunchedEffect(signedIn.value) {
        if (signedIn.value) {
            authViewModel.signedInState.value = false
            onAuthenticated()
        }
    }
    // Read during composition because the Google button needs a Context inside its click lambda,
    // where a CompositionLocal cannot be read.
    val context = LocalContext.current
    GradientScaffold {
        // The column scrolls, so the card and its button stay reachable when imePadding shrinks
        // the space for the keyboard.
        Column(
            Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()).imePadding().padding(top = 48.dp, bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderWidgets.BrandMark(Modifier.padding(bottom = 32.dp))
            // Width is capped at 440.dp for wide screens. The padding before seCard is the outer
            // margin, and the padding after it is the card's inner spacing.
            Column(Modifier.widthIn(max = 440.dp).padding(horizontal = 24.dp).seCard().padding(24.dp)) {
                Text(stringResource(R.string.auth_signup_sign_in_link), color = Palette.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(24.dp))
                FormLabel(stringResource(R.string.login_email_hint))
                // The field shows whatever formState holds, so what it displays is whatever
                // setEmail leaves in the state.
                FormTextField(form.value.email, authViewModel::setEmail, keyboardType = KeyboardType.Email)
                Spacer(Modifier.height(16.dp))
                FormLabel(stringResource(R.string.login_password_hint))
                FormTextField(form.value.password, authViewModel::setPassword, keyboardType = KeyboardType.Password, isPassword = true)
                Text(
                    stringResource(R.string.auth_forgot_title),
                    Modifier.padding(top = 8.dp, bottom = 16.dp).clickable { onForgotPassword() },
                    color = Palette.accent, fontSize = 13.sp, fontWeight = FontWeight.Medium,
                )
                // The error line appears only while errorMessage is non-null, so it takes no space
                // otherwise.
                val error = form.value.errorMessage
                if (error != null) {
                    Text(error, Modifier.padding(bottom = 8.dp), color = Palette.error, fontSize = 12.sp)
                }
                // The button needs a non-blank email but only a non-empty password. A password of
                // three spaces enables it, but an email of three spaces does not.
                PrimaryButton(
                    text = stringResource(R.string.auth_signup_sign_in_link),
                    onClick = authViewModel::signIn,
                    loading = form.value.isLoading,
                    enabled = form.value.email.isNotBlank() && form.value.password.isNotEmpty(),
                )
                // The context read earlier is passed through, since provider sign-in needs one.
                SocialSignInButton(onClick = { authViewModel.signInWithProvider(context) })
                Row(Modifier.fillMaxWidth().padding(top = 20.dp), Arrangement.Center) {
                    Text(
                        stringResource(R.string.auth_signup_create_account_button),
                        Modifier.clickable { onSignUp() },
                        color = Palette.accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            // Sits below the card with the same 440.dp cap and side padding, so the two align.
            AuthFeedbackTrigger(Modifier.widthIn(max = 440.dp).padding(horizontal = 24.dp))
        }
    }
}
