/*
 * Wraps a caller's form control between a FormLabel and an optional muted footnote, in a
 * full-width column spaced 2dp apart.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.components.FormLabel
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Form rows of the account screens. */
object FormWidgets {
    /** A labelled field with an optional footnote under it. */
    @Composable
    fun LabeledField(label: String, footnote: String?, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(2.dp)) {
            FormLabel(label)
            content()
            // A null footnote leaves the line out; an empty string still adds a Text and its 2dp
            // gap.
            if (footnote != null) Text(footnote, color = Palette.textMuted, fontSize = TextSizes.caption)
        }
    }
}
