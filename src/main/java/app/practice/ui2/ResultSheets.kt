/*
 * Two sheet bodies for a practice take: RecordingSheet while the take is being scored, and
 * WordResultSheet once a Score exists. Both lay out a full-width Column with 12 dp vertical
 * padding and 12 dp spacing, and they report taps only through the callbacks they are given.
 * WordResultSheet keeps two pieces of state keyed on the score: the gate result for each word and
 * the word currently picked. When a new score arrives, both are rebuilt, so a card left open from
 * the previous score is closed.
 */
package app.practice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.account.ConstantArgInvoker
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.asSlot
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.WordScore
import com.dalvario.syrovio.scoring.local.ScoredResult

/** The sheet while a take is being scored: the step, a progress bar and replay of the take. */
@Composable
fun RecordingSheet(
    position: Int,
    duration: Int,
    replaying: Boolean,
    statusText: String,
    onToggleReplay: () -> Any?,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier?,
    onSetupLocalScoring: (() -> Unit)?,
) {
    // A null modifier falls back to a plain Modifier. The caller's modifier is applied first, so
    // its own padding sits outside the sheet's 12 dp.
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            CircularProgressIndicator(Modifier.padding(2.dp), color = Palette.accent)
            Text(statusText, color = Palette.textPrimary, fontSize = 15.sp)
        }
        // The bar is drawn only when duration is positive, which avoids dividing by zero. Progress
        // is position over duration, so 1500 of 6000 gives 0.25, and the lambda is read again each
        // time the bar draws.
        if (duration > 0) LinearProgressIndicator({ position / duration.toFloat() }, Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The value onToggleReplay returns is discarded. The label shows pause while
            // replaying, and otherwise the hear-recording text.
            TextButton(onClick = { onToggleReplay() }) {
                Text(stringResource(if (replaying) R.string.practice_action_pause else R.string.word_practice_hear_recording))
            }
            TextButton(onClick = onCancel) { Text(stringResource(R.string.practice_recording_cancel)) }
            // The local-scoring setup button appears only when a callback is passed.
            if (onSetupLocalScoring != null) {
                TextButton(onClick = onSetupLocalScoring) { Text(stringResource(R.string.practice_local_scoring_setup)) }
            }
        }
    }
}

/**
 * The scored take: overall score, the words (PhonemePreviewRow), each checked through [wordItem] (phoneme gate; a
 * picked locked word shows its card, PhonemeScoreLambda), replay of the segment (PlayPauseButtonLambda) and the take,
 * and Record again / Done (PracticeComposables) or Next segment (CloudFallbackAction, then ScoringCallbacks 6).
 */
@Composable
fun WordResultSheet(
    score: Score,
    segmentDurationMs: Int,
    position: Int,
    details: ScoredResult?,
    onRetry: () -> Unit,
    onNext: () -> Any?,
    onClose: () -> Unit,
    onCompare: (Any?) -> Any?,
    onWordClick: (Int) -> Unit,
    modifier: Modifier?,
    isLastUtterance: Boolean,
    showUpgrade: Boolean,
    onShowGuide: () -> Any?,
    processing: Boolean,
    wordItem: (Any?) -> Any?,
) {
    // Each word passes the gate once per score, when the score is first shown.
    val items = remember(score) { score.words.associateWith { wordItem(it) } }
    // Holds the word whose locked card is open. Because it is remembered with score as the key, it
    // starts again at null for each new score.
    val picked = remember(score) { mutableStateOf<WordScore?>(null) }
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Tapping the overall score calls onShowGuide, and its result is ignored.
        Text(
            "${score.overallScore}",
            modifier = Modifier.clickable { onShowGuide() },
            color = Palette.textPrimary, fontSize = 40.sp, fontWeight = FontWeight.Bold,
        )
        // A locked word is picked to show why; any other opens word practice.
        PhonemePreviewRow(score, true, false, picked) { ws -> if (items[ws] !is Locked) onWordClick(score.words.indexOf(ws)) }
        val word = picked.value
        // When nothing is picked, or the picked word's gate result is not Locked, no card is
        // drawn.
        val locked = items[word] as? Locked
        if (word != null && locked != null) {
            // The practice screen is handed no route to the plans, so Upgrade closes the card.
            PhonemeScoreLambda(240f, word, { onWordClick(score.words.indexOf(word)) }, locked.reason, { picked.value = null }).invoke(currentComposer, 0)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both invokers are remembered with onCompare as the key, so they are rebuilt only
            // when that callback changes. The two buttons differ only in the constant, 15 or 16,
            // given to ConstantArgInvoker.
            TextButton(onClick = remember(onCompare) { ConstantArgInvoker(15, onCompare) } as () -> Unit) { PlayPauseButtonLambda(processing, false).invoke(currentComposer, 0) }
            TextButton(onClick = remember(onCompare) { ConstantArgInvoker(16, onCompare) } as () -> Unit) { Text(stringResource(R.string.word_practice_hear_recording)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Taps on Record again are dropped while processing is true. Its weight of 1 lets it
            // share the row evenly with Done.
            ActionChip(Palette.primaryContainer, Palette.primaryLight, Palette.primaryLight, { if (!processing) onRetry() }, Modifier.weight(1f), PracticeComposables.recordAgainLambda.asSlot<@Composable RowScope.(Color) -> Unit>())
            // On the last utterance the chip is Done, which calls onClose. Otherwise a Next
            // segment button calls onNext, and its result is ignored.
            if (isLastUtterance) {
                ActionChip(Palette.primary, null, Color.White, onClose, Modifier.weight(1f), PracticeComposables.doneLambda.asSlot<@Composable RowScope.(Color) -> Unit>())
            } else {
                TextButton(onClick = { onNext() }) { Text(stringResource(R.string.practice_segment_next)) }
            }
        }
    }
}
