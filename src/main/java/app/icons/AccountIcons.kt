package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The account screen's icons, each built on first use. */
object AccountIcons {
    var description: ImageVector? = null
    var panTool: ImageVector? = null
    var error: ImageVector? = null
}
