/*
 * Forgot-password screen: a card that asks for an email and, once sentState is true, switches to a
 * confirmation view. All screen state lives in remembered MutableState holders created in
 * ForgotPasswordContent. The send button passes those holders, the view model, the context and the
 * composition's coroutine scope to launchSend. launchSend blocks a second submission, sets loading
 * and clears the error, then hands everything to LaunchAction.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.remote.requestPasswordReset
import app.ui.components.PrimaryButton
import app.ui.components.FormLabel
import app.ui.components.FormTextField
import app.ui.compose.GradientScaffold
import app.ui.theme.Palette
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R

@Composable
internal fun ForgotPasswordContent(
    onBack: () -> Unit,
    authViewModel: AuthViewModel,
    initialEmail: String = ""
) {
    // The four holders survive recomposition but not leaving the composition; they start as not
    // sent, initialEmail, no error and not loading.
    val sentState = remember { mutableStateOf(false) }
    // remember has no key, so initialEmail seeds the field only on first composition; a later
    // different initialEmail is ignored.
    val emailState = remember { mutableStateOf(initialEmail) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val loadingState = remember { mutableStateOf(false) }
    // This scope is tied to the composable, so a send still running is cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The composition's context is forwarded unchanged to the send action.
    val context = LocalContext.current

    GradientScaffold {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.auth_back))
                }
            }
            Column(
                Modifier.fillMaxSize().imePadding().padding(bottom = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(Modifier.widthIn(max = 440.dp).padding(horizontal = 24.dp).seCard().padding(24.dp)) {
                    // True shows the confirmation; false shows the entry form.
                    if (sentState.value) {
                        Column(
                            Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text("📬", fontSize = 48.sp)
                            Text(
                                stringResource(R.string.auth_forgot_sent_title),
                                color = Palette.textPrimary,
                                fontSize = 19.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // The body formats the address currently in the field into the string
                            // resource, so it shows what was typed.
                            Text(
                                stringResource(R.string.auth_forgot_sent_body, emailState.value),
                                color = Palette.textSecondary,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(8.dp))
                            PrimaryButton(
                                text = stringResource(R.string.auth_forgot_back_to_sign_in),
                                onClick = onBack,
                            )
                        }
                    } else {
                        Text(
                            text = stringResource(R.string.auth_forgot_title),
                            color = Palette.textPrimary,
                            fontSize = 20.5.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            text = stringResource(R.string.auth_forgot_subtitle),
                            modifier = Modifier.padding(top = 4.dp, bottom = 24.dp),
                            color = Palette.textSecondary,
                            fontSize = 13.sp,
                        )
                        FormLabel(stringResource(R.string.login_email_hint))
                        // remember without keys keeps one callback instance across recompositions;
                        // it captures the two remembered holders, which stay the same objects.
                        FormTextField(
                            value = emailState.value,
                            onValueChange = remember { ForgotFormCallback(emailState, errorState) },
                            keyboardType = KeyboardType.Email,
                        )
                        Spacer(Modifier.height(12.dp))
                        // Copied to a local so the null check smart-casts for the Text call.
                        val errorMessage = errorState.value
                        if (errorMessage != null) {
                            Text(
                                errorMessage,
                                modifier = Modifier.padding(bottom = 8.dp),
                                color = Palette.error,
                                fontSize = 12.sp,
                            )
                        }
                        // The button is enabled only when the field has non-whitespace text, and
                        // its loading look follows loadingState while a request is pending.
                        PrimaryButton(
                            text = stringResource(R.string.auth_forgot_send_button),
                            onClick = {
                                coroutineScope.launchSend(
                                    authViewModel, context, initialEmail,
                                    loadingState, errorState, emailState, sentState
                                )
                            },
                            loading = loadingState.value,
                            enabled = emailState.value.isNotBlank(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sends the reset link for the typed address (or initialEmail when the field is blank); the
 * card then shows the sent view, or the error under the field.
 */
internal fun CoroutineScope.launchSend(
    authViewModel: AuthViewModel,
    context: Context,
    initialEmail: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    emailState: MutableState<String>,
    sentState: MutableState<Boolean>,
) {
    // Re-entry guard: a tap while a request is pending returns without starting another.
    if (loadingState.value) return
    // Loading and the cleared error are set synchronously, before the action is created, so the
    // next recomposition shows the pending state.
    loadingState.value = true
    errorState.value = null
    // LaunchAction gets this scope and takes emailState before loadingState, unlike this
    // function's parameter order, so check the order when editing either signature.
    LaunchAction(this, authViewModel, context, initialEmail, emailState, loadingState, errorState, sentState).invoke()
}
