package app.toast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon a toast shows beside its message. */
enum class Icon2(val icon: ImageVector) {
    DOWNLOAD(Icons.Filled.Download),
}
