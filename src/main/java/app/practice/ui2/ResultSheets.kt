package app.practice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Score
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
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            CircularProgressIndicator(Modifier.padding(2.dp), color = Palette.accent)
            Text(statusText, color = Palette.textPrimary, fontSize = 15.sp)
        }
        if (duration > 0) LinearProgressIndicator({ position / duration.toFloat() }, Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onToggleReplay() }) {
                Text(stringResource(if (replaying) R.string.practice_action_pause else R.string.word_practice_hear_recording))
            }
            TextButton(onClick = onCancel) { Text(stringResource(R.string.practice_recording_cancel)) }
            if (onSetupLocalScoring != null) {
                TextButton(onClick = onSetupLocalScoring) { Text(stringResource(R.string.practice_local_scoring_setup)) }
            }
        }
    }
}

/** The scored take: overall score and the words, each shown through [wordItem] (phoneme gate). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WordResultSheet(
    score: Score,
    segmentDurationMs: Int,
    position: Int,
    details: ScoredResult?,
    onClose: () -> Unit,
    onRetry: () -> Any?,
    onNext: () -> Unit,
    onCompare: (Any?) -> Any?,
    onWordClick: (Int) -> Unit,
    modifier: Modifier?,
    isLastUtterance: Boolean,
    showUpgrade: Boolean,
    onShowGuide: () -> Any?,
    processing: Boolean,
    wordItem: (Any?) -> Any?,
) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            "${score.overallScore}",
            modifier = Modifier.clickable { onShowGuide() },
            color = Palette.textPrimary, fontSize = 40.sp, fontWeight = FontWeight.Bold,
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            score.words.forEachIndexed { i, ws ->
                val locked = wordItem(ws) is Locked
                Text(
                    if (locked) ws.text else "${ws.text} ${ws.score}",
                    modifier = Modifier.clickable { onWordClick(i) },
                    color = if (ws.score >= 80) Palette.success else if (ws.score >= 60) Palette.warning else Palette.danger,
                    fontSize = 16.sp,
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onCompare(RecordMode.ORIGINAL) }) { Text(stringResource(R.string.practice_play_segment)) }
            TextButton(onClick = { onCompare(RecordMode.RECORDING) }) { Text(stringResource(R.string.word_practice_hear_recording)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onRetry() }, enabled = !processing) { Text(stringResource(R.string.word_practice_record_again)) }
            TextButton(onClick = if (isLastUtterance) onClose else onNext) {
                Text(stringResource(if (isLastUtterance) R.string.word_practice_done else R.string.practice_segment_next))
            }
        }
    }
}
