/*
 * Lays out one cell per scored word in a wrapping row with 6 dp gaps, and decides per word whether
 * the cell is clickable and whether it shows a hint. A click reports the word to the caller first
 * and then stores it as the selected word.
 */
package app.practice.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.WordScore
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PhonemePreviewRow(
    score: Score,
    requirePhonemes: Boolean,
    highlightOmissions: Boolean,
    selectedWord: MutableState<WordScore?>,
    modifier: Modifier = Modifier,
    onWordClick: (WordScore) -> Unit,
) {
    val noPhonemesHint = stringResource(R.string.practice_phoneme_preview_hint)
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        score.words.forEach { word ->
            val needsPhonemeHint = highlightOmissions && !word.isOmission
            // A word is enabled when it gets the hint, or when phonemes are required and it has at
            // least one; with both flags false, no cell is clickable.
            val shouldEnable = needsPhonemeHint ||
                (requirePhonemes && word.phonemes.isNotEmpty())
            val hint = if (needsPhonemeHint) noPhonemesHint else null
            WordScoreCell(
                word = word,
                enabled = shouldEnable,
                hint = hint,
                onClick = {
                    onWordClick(word)
                    selectedWord.value = word
                },
            )
        }
    }
}
