/*
 * Draws the player's top bar: a back icon button that calls onBack, followed by the item title, in
 * one vertically centred row.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/** Pieces of the player screen. */
object PlayerParts {
    /** Back button and the item title on one line. */
    @Composable
    fun titleBar(title: String, onBack: () -> Unit) {
        // The row is full width, with 4 dp side padding and 4 dp between the button and the title.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            Arrangement.spacedBy(4.dp),
            Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the back string is
                // its content description for screen readers.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.account_nav_back), tint = Palette.textPrimary)
            }
            // The title is kept to one line and cut with an ellipsis when too long.
            Text(
                title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
