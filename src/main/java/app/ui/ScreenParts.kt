/*
 * Provides two composables. The first is an error block that stacks an optional danger-tinted
 * icon, a title, an optional message and a retry button in a centred column with 8 dp spacing. The
 * second is a segmented tab strip whose segments map one-to-one onto LibraryTab entries.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.library.LibraryTab
import app.tabs.SegmentedTabs
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Screen-level pieces shared by the library and search screens. */
object ScreenParts {
    /** A centred load error: optional icon, title, message and a retry button. */
    @Composable
    fun errorState(title: String, message: String?, icon: ImageVector? = null, retryLabel: String, onRetry: () -> Unit) {
        Column(
            Modifier.fillMaxWidth().padding(Dimens.screenPadding),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterHorizontally,
        ) {
            // A null icon or message drops that row entirely, so the spacing leaves no empty slot.
            if (icon != null) {
                Icon(icon, null, tint = Palette.danger)
            }
            Text(
                title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            if (message != null) {
                Text(message, color = Palette.textSecondary, fontSize = TextSizes.body, textAlign = TextAlign.Center)
            }
            // The button only calls onRetry; any loading or reset state belongs to the caller.
            TextButton(onClick = onRetry) {
                Text(retryLabel, color = Palette.accent, fontWeight = FontWeight.Medium)
            }
        }
    }

    /** One segment per library tab, in declaration order. */
    @Composable
    fun libraryTabs(activeTab: LibraryTab, onSelect: (LibraryTab) -> Unit) {
        val tabs = LibraryTab.entries
        // Labels come from each tab's toString, and the selected index is the active tab's
        // position in entries. A tapped index maps back through the same list, so labels,
        // selection and callbacks always agree on one order.
        SegmentedTabs(tabs.map { it.toString() }, tabs.indexOf(activeTab), { onSelect(tabs[it]) })
    }
}
