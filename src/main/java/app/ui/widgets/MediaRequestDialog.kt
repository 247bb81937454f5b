package app.ui.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.window.Dialog
import app.learning.RequestScreen
import app.ui.theme.Palette

/** The media-request form in a dialog; "view mine" opens the user's requests. */
@Composable
fun MediaRequestDialog(onDismiss: () -> Unit, onOpenMediaRequests: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(color = Palette.sheetBackground) {
            RequestScreen(onViewRequests = onOpenMediaRequests)
        }
    }
}

/** Icon of the "request a video" button. */
fun requestIcon(): ImageVector = Icons.Filled.Add
