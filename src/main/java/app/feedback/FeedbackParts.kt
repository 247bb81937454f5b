/*
 * Builds the feedback form: a message field tied to the view model's body setter, an optional
 * error line, and a send button that the state enables.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.FeedbackState
import app.account.NavBackComposables
import app.account.FeedbackViewModel
import app.navigation.asSlot
import app.toast.ButtonContent
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/** Pieces of the account feedback screen. */
object FeedbackParts {
    /** The message field for the chosen category, its submit error and the send button. */
    @Composable
    fun categoryForm(state: FeedbackState, viewModel: FeedbackViewModel) {
        // Ten dp separates the field, the error line and the button.
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
            // Each keystroke goes to viewModel.setBody and the field shows state.body back, so
            // typed text appears only once the state updates. The minimum height of 120 dp leaves
            // room for several lines.
            OutlinedTextField(
                state.body, viewModel::setBody, Modifier.fillMaxWidth().heightIn(min = 120.dp),
                placeholder = NavBackComposables.SECOND_COMPOSABLE.asSlot<@Composable () -> Unit>(),
            )
            val error = state.submitError
            // The error line is left out entirely while submitError is null, so the button sits
            // directly under the field.
            if (error != null) {
                Text(error, color = Palette.danger, fontSize = TextSizes.bodySmall)
            }
            // A spinner while sending, else the label (ButtonContent's third body).
            Button(onClick = { viewModel.submit() }, Modifier.fillMaxWidth(), enabled = state.canSubmit, content = ButtonContent(2, stringResource(R.string.auth_feedback_send), state.submitting).asSlot())
        }
    }
}
