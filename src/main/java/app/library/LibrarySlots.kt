/*
 * Holds shared composable lambdas for the library screens: button labels coloured from Palette,
 * the empty state for the processing list and a spinner row used while more items load. Because
 * they are vals on an object, every caller gets the same lambda instances.
 */
package app.library

import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object LibrarySlots {
    /**
     * Drawn in the danger colour, unlike the accent-coloured cancel and OK labels.
     */
    val deleteLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mine_delete), color = Palette.danger)
    }

    /**
     * Empty-state row for the processing list, with a title and body taken from string resources.
     */
    val processingEmpty: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            stringResource(R.string.mine_processing_empty_title),
            stringResource(R.string.mine_processing_empty_body),
        )
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mine_cancel), color = Palette.accent)
    }

    /**
     * Shows the same string and colour as cancelLabel but is kept as a separate slot.
     */
    val dialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mine_cancel), color = Palette.accent)
    }

    val okLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mine_ok), color = Palette.accent)
    }

    // Spinner shown as the last list row while more items load.
    val loadingMoreIndicator: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.fillMaxWidth().padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A fixed 22 dp size and a 2 dp stroke keep the spinner small inside the 12 dp
            // vertical padding.
            CircularProgressIndicator(Modifier.size(22.dp), color = Palette.brand, strokeWidth = 2.dp)
        }
    }
}
