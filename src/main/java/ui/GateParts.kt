/*
 * Two Compose building blocks for the gate screens: a titled card that wraps any content, and an
 * emailed-code entry driven by a VerificationViewModel obtained through Hilt. The code entry
 * mirrors the model's state. Typed text goes to setCode, the field locks while verifying, an error
 * line appears whenever the state carries one, and a verified state triggers the caller's callback
 * once that flag turns true.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.VerificationViewModel
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R

/** A titled card: the title above, the content inside the card. */
@Composable
fun SectionCard(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        Text(title, color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.SemiBold)
        // Only the inner column gets the card styling, so the title sits above the card, not
        // inside it.
        Column(Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding)) { content() }
    }
}

/** The emailed-code field under the verify-your-email header; [onVerified] runs once the code is confirmed. */
@Composable
fun EmailGateActions(onVerified: () -> Unit, compact: Boolean) {
    // hiltViewModel ties the model to the nearest ViewModel store owner, so recompositions reuse
    // the same instance and keep the typed code.
    val model = hiltViewModel<VerificationViewModel>()
    val state = model.state.collectAsState()
    // The effect restarts only when verified changes, so onVerified runs when the flag becomes
    // true and not on every recomposition.
    LaunchedEffect(state.value.verified) { if (state.value.verified) onVerified() }
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        // compact picks the smaller title size instead of the headline size for the digits.
        // NumberPassword asks for a numeric keypad with masked input.
        OutlinedTextField(
            value = state.value.code,
            onValueChange = model::setCode,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.value.verifying,
            textStyle = TextStyle(fontSize = if (compact) TextSizes.title else TextSizes.headline),
            label = { Text(stringResource(R.string.auth_verify_title)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        // The value is copied into a local so the null check smart-casts it for Text.
        val error = state.value.error
        if (error != null) {
            Text(error, color = Palette.error, fontSize = TextSizes.bodySmall)
        }
    }
}
