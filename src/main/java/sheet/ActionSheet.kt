/*
 * Provides two stateless Compose pieces of a bottom action sheet: a header bar with an action icon
 * and a close icon, and one full-width row per action whose tap runs that item's onClick. The
 * caller decides what the actions and the dismissal do.
 */
package sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import actions.ActionItem
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** The parts of a bottom action sheet. */
object ActionSheet {
    /** The sheet's top bar: [onAction] on the left, close ([onDismiss]) on the right. */
    @Composable
    fun Header(onAction: () -> Unit, onDismiss: () -> Unit) {
        // Row is written with its full package because inside this object the bare name would
        // resolve to the object's own Row function.
        androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(8.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            IconButton(onClick = onAction) { Icon(Icons.Filled.MoreVert, null, tint = Palette.iconTint) }
            // SpaceBetween places the two buttons at opposite ends. Neither icon has a content
            // description.
            IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, null, tint = Palette.iconTint) }
        }
    }

    /** One action: its label, tappable across the sheet's width. */
    @Composable
    fun Row(item: ActionItem) {
        // clickable comes before padding, so the tap area includes the 14.dp vertical padding.
        Text(item.label, Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(vertical = 14.dp), color = Palette.textPrimary, fontSize = TextSizes.body)
    }
}
