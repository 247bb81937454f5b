package paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette

/**
 * The paywall body when no plan can be bought in the app: what the billing manager reports (Play Billing unavailable),
 * else the web-managed note; and an OK button.
 */
object UnavailableNotice {
    @Composable
    fun show(message: String?, onAction: () -> Unit, modifier: Modifier) {
        Column(modifier.fillMaxWidth().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            if (message != null) Text(message, color = Palette.textPrimary)
            else (ManageComposables.webTitleComposable as @Composable () -> Unit)()
            Button(
                onClick = onAction, colors = ButtonDefaults.buttonColors(containerColor = Palette.accent),
                content = { StatusComposables.cancelledComposable.invoke(this, currentComposer, 0) }
            )
        }
    }
}
