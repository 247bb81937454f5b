package app.actions

import androidx.compose.ui.graphics.vector.ImageVector

/** A labelled action for a panel or a row: what it shows and what a click runs. */
class ActionSpec(val label: String, val icon: ImageVector?, val onClick: () -> Unit)
