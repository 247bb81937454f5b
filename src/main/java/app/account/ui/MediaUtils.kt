package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.components.FormTextField
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Small shared pieces of the account screens. */
object MediaUtils {
    /** A single-line form field; [isPassword] hides the text, [keyboard] 1 asks for an email keyboard. */
    @JvmStatic
    @Composable
    fun TextField(value: String, onValueChange: (String) -> Unit, placeholder: String?, modifier: Modifier?, isPassword: Boolean, keyboard: Int) {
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
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(6.dp)) {
            Text(label, color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.Medium)
            content()
        }
    }
}
