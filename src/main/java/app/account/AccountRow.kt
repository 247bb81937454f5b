package app.account

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** One row of a settings card (SettingsSection); an external row opens something outside the app. */
data class AccountRow(
    val icon: ImageVector,
    val tint: Color,
    val title: String,
    val subtitle: String? = null,
    val external: Boolean = false,
    val onClick: () -> Unit,
)
