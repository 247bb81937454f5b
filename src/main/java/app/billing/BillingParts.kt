/*
 * Holds a layout helper for the manage-billing screen. It stacks a semi-bold label in the
 * secondary colour above caller-supplied content, spans the full width and spaces the parts 8 dp
 * apart.
 */
package app.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Pieces of the manage-billing screen. */
object BillingParts {
    /** A titled section; [content] comes under the title. */
    @Composable
    fun section(title: String, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
            Text(title, color = Palette.textSecondary, fontSize = TextSizes.label, fontWeight = FontWeight.SemiBold)
            // The caller's content is emitted inside the column, so its children share the same 8
            // dp spacing.
            content()
        }
    }
}
