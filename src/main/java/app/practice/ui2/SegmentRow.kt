/*
 * Draws one segment as a tappable column of wrapping words, with an action row added only when the
 * segment is active. Word texts come from the word timings, or from the segment text when there
 * are none. Highlighted and selected indexes are matched against that same list to colour words.
 */
package app.practice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming

/** One practice segment (also drawn as SegmentCard): its words, the highlighted or selected one in the accent colour, and when active its actions. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SegmentRow(
    segment: Segment,
    words: List<WordTiming>,
    isActive: Boolean,
    isBlind: Boolean,
    highlightedIndex: Int,
    usesWordSpaces: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onPlay: (() -> Unit)?,
    modifier: Modifier?,
    onRecord: ((Int, Int) -> Unit)?,
    onRetry: (Segment, Int) -> Unit,
    selectedWordIndex: Int?,
) {
    // With no timings, the text is split on single spaces and blank pieces are dropped, so "a  b"
    // gives ["a", "b"]. The indexes then count those pieces.
    val texts = words.map { it.text }.ifEmpty { segment.text.split(' ').filter { it.isNotBlank() } }
    // In blind mode an inactive row is dimmed to 0.2 alpha. Because clickable comes before
    // padding, the padded area also responds to taps.
    Column(
        (modifier ?: Modifier).fillMaxWidth().clickable(enabled = enabled, onClick = onClick)
            .alpha(if (isBlind && !isActive) 0.2f else 1f).padding(12.dp),
    ) {
        // Words get 4 dp gaps only when usesWordSpaces is true; otherwise they touch.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(if (usesWordSpaces) 4.dp else 0.dp)) {
            texts.forEachIndexed { i, word ->
                val lit = isActive && i == highlightedIndex || i == selectedWordIndex
                Text(word, color = if (lit) Palette.accent else Palette.paletteForeground, fontSize = 17.sp)
            }
        }
        // The action row exists only for the active segment. Play and Record appear only when
        // their callbacks are non-null.
        if (isActive) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (onPlay != null) TextButton(onClick = onPlay) { Text(stringResource(R.string.practice_play_segment)) }
                // Record always passes (0, 0), and Try again passes the segment with 0.
                if (onRecord != null) TextButton(onClick = { onRecord(0, 0) }) { Text(stringResource(R.string.word_practice_record)) }
                TextButton(onClick = { onRetry(segment, 0) }) { Text(stringResource(R.string.practice_try_again)) }
            }
        }
    }
}
