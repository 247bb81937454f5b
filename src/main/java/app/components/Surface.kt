/*
 * Supplies four small rows used inside card lists: a centred 24 dp spinner for loading, an error
 * line in the danger colour, a muted dash as the empty note, and one feedback entry. Each is
 * stateless and draws only what it is given.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.data.model.Feedback

/** Rows of a card list: loading, an error line, an empty note and one feedback entry. */
@Composable
fun loadingIndicator() {
    Box(Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) {
        // The third argument is the stroke width, 2 dp.
        CircularProgressIndicator(Modifier.size(24.dp), Palette.progress, 2.dp)
    }
}

@Composable
fun errorText(text: String) {
    Text(text, Modifier.padding(16.dp), color = Palette.danger, fontSize = TextSizes.body)
}

@Composable
fun emptyState() {
    // The empty note is just a dash, full width and muted, with no text to translate.
    Text("—", Modifier.fillMaxWidth().padding(16.dp), color = Palette.textMuted, fontSize = TextSizes.body)
}

/** One sent feedback: its category and status, then the message. */
@Composable
fun historyRow(item: Feedback) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp), Arrangement.spacedBy(4.dp)) {
        // SpaceBetween pushes the category to the left edge and the status to the right.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            Text(item.category.label, color = Palette.textPrimary, fontSize = TextSizes.bodySmall, fontWeight = FontWeight.SemiBold)
            Text(item.status.label, color = Palette.textMuted, fontSize = TextSizes.caption)
        }
        // The message is limited to three lines, so one long entry cannot stretch the list.
        Text(item.body, color = Palette.textSecondary, fontSize = TextSizes.body, maxLines = 3)
    }
}
