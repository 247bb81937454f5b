/*
 * Shared composables for the account and sign-up forms and for the forced-update screen. Two thin
 * wrappers over FormTextField and OutlinedTextField turn simple arguments into keyboard options. A
 * column puts a label over a group of controls. A centred card on a GradientScaffold has a button
 * that runs a PlayStoreAction built from the current URI handler and context. @JvmStatic makes
 * each function a static method on MediaUtils for Java callers. The text values live with the
 * callers; edits and actions go back only through the lambdas passed in.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.ImeAction
import app.account.PlayStoreAction
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.compose.GradientScaffold
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Small shared pieces of the account screens. */
object MediaUtils {
    /** A single-line form field; [isPassword] hides the text, [keyboard] 1 asks for an email keyboard. */
    @JvmStatic
    @Composable
    fun TextField(value: String, onValueChange: (String) -> Unit, placeholder: String?, modifier: Modifier?, isPassword: Boolean, keyboard: Int) {
        // keyboard is an int code: only 1 selects the email keyboard, and any other value, such as
        // 0 or 2, gives the text keyboard. A null modifier falls back to Modifier.
        FormTextField(
            value, onValueChange, modifier ?: Modifier,
            keyboardType = if (keyboard == 1) KeyboardType.Email else KeyboardType.Text,
            isPassword = isPassword, placeholder = placeholder,
        )
    }

    /** A label above a group of controls. */
    @JvmStatic
    @Composable
    fun LabelSection(label: String, content: @Composable () -> Unit) {
        // The label and the content are spaced 6dp apart and fill the width.
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(6.dp)) {
            Text(label, color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.Medium)
            content()
        }
    }

    /**
     * The forced-update screen: the server's title and message (or the app's own), and a button
     * to the store listing.
     */
    @JvmStatic
    @Composable
    fun showMetaCard(minVersion: String?, title: String?, message: String?) {
        // Both locals are read during composition, so the PlayStoreAction built below captures the
        // handler and context current at that point.
        val uriHandler = LocalUriHandler.current
        val context = LocalContext.current
        GradientScaffold {
            // The outer column fills the screen and centres the card both ways; widthIn caps the
            // card at 440dp on wide screens.
            Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                Column(Modifier.widthIn(max = 440.dp).seCard().padding(24.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
                    // Only a null title or message falls back to the app's string resources; an
                    // empty string is shown as it is.
                    Text(title ?: stringResource(R.string.update_available_title), color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
                    Text(message ?: stringResource(R.string.update_available_message), color = Palette.textSecondary, fontSize = TextSizes.body, textAlign = TextAlign.Center)
                    // minVersion is shown exactly as given, and only when it is non-null.
                    if (minVersion != null) Text(minVersion, color = Palette.textMuted, fontSize = TextSizes.caption)
                    // The button's action is the PlayStoreAction made from the handler and context
                    // read above.
                    PrimaryButton(stringResource(R.string.update_available_action), PlayStoreAction(uriHandler, context, 0))
                }
            }
        }
    }

    /** The referral code field of the sign-up form; [onDone] runs on the keyboard's done action. */
    @JvmStatic
    @Composable
    fun ReferralCodeField(enabled: Boolean, code: String, onDone: () -> Unit, onCodeChange: (String) -> Unit) {
        // The field shows only code, so typed text appears once the caller passes the new value
        // back. With enabled false the field ignores input. The keyboard's Done action calls
        // onDone.
        OutlinedTextField(
            code, onCodeChange, Modifier.fillMaxWidth(), enabled = enabled,
            label = { Text(stringResource(R.string.auth_referral_code_label)) }, singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { onDone() }),
        )
    }
}
