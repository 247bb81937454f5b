package app.practice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupPositionProvider
import app.practice.ui2.DictionaryLookupSheet
import app.practice.ui2.ImportUiState
import app.practice.ui2.PracticeMode
import app.practice.ui2.PracticeUiState
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.WordPracticeCallback
import app.practice.ui2.WordPracticeDialog
import app.practice.ui2.WordSelection
import app.ui.ComposeSwitchLambda
import app.practice2.PracticeScreens
import app.sidebar.Sidebar2
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.data.model.ReportTargetTable
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming

/** A word picked on the practice screen; [timing] locates its clip in the media. */
data class WordDetail(
    val word: String,
    val timing: WordTiming?,
    val audioUrl: String?,
    val ipa: String? = null,
    val partOfSpeech: String? = null,
    val definition: String? = null,
    val example: String? = null,
)

/** Places a popup [gap] px above the [anchor] bounds (below when there is no room), inside the window. */
class AnchorPopupPositionProvider(private val gap: Int, private val anchor: Rect?) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize,
    ): IntOffset {
        val a = anchor ?: return IntOffset((windowSize.width - popupContentSize.width) / 2, (windowSize.height - popupContentSize.height) / 2)
        val x = (a.center.x.toInt() - popupContentSize.width / 2).coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0))
        val above = a.top.toInt() - gap - popupContentSize.height
        val y = if (above >= 0) above else a.bottom.toInt() + gap
        return IntOffset(x, y)
    }
}

@Composable
fun ScoreGuideContent(onClose: () -> Unit) {
    Column(
        Modifier.padding(24.dp).clip(RoundedCornerShape(16.dp)).background(Palette.surface).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.practice_score_guide_title), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.practice_score_guide_body), fontSize = 14.sp, color = Palette.textSecondary)
        TextButton(onClick = onClose) { Text(stringResource(R.string.practice_action_close)) }
    }
}

/**
 * One sentence of the practice list; in BLIND mode the text of the other sentences is hidden. Its words are drawn by
 * PracticeScreens.HighlightedWordTimings (the word the media has reached lit), and the report action by ImportUiState.
 */
@Composable
fun SentenceRow(
    index: Int,
    sentence: Segment,
    state: PracticeUiState,
    mode: PracticeMode,
    highlightedIndex: Int,
    canSelectWords: Boolean,
    media: MediaItem?,
    isRecording: Boolean,
    selectedWord: WordSelection?,
    onSentenceClick: (Int) -> Unit,
    onReport: (ReportTarget) -> Unit,
    onWordSelect: (WordSelection?) -> Unit,
    onWordBounds: (Rect) -> Unit,
) {
    val isActive = index == state.activeSegmentIndex
    val timings = state.words[sentence.id].orEmpty()
    val selectedIndex = selectedWord?.takeIf { it.segmentId == sentence.id }?.index
    // The bounds of each word as last laid out; a tap reports the tapped word's bounds after selecting it.
    val bounds = remember(sentence.id) { mutableMapOf<Int, Rect>() }
    Column(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(12.dp))
            .background(if (isActive) Palette.paletteCard else Palette.paletteScreenBackground)
            .clickable(enabled = !isRecording) { onSentenceClick(index) }
            .padding(12.dp)
            .alpha(if (mode == PracticeMode.BLIND && !isActive) 0.2f else 1f),
    ) {
        // Until the sentence's timings arrive its words are shown untimed (never reached by the media), and a
        // picked one carries no clip (WordActionsPopup). A pick is ComposeSwitchLambda 9's WordSelection.
        val words = timings.ifEmpty { sentence.text.split(' ').filter { it.isNotBlank() }.map { WordTiming(it, Int.MAX_VALUE, Int.MAX_VALUE) } }
        // The word the media has reached plays as ACTIVE and the words before it as PAST.
        val positionMs = if (isActive && highlightedIndex >= 0 && timings.isNotEmpty()) timings[highlightedIndex].startMs else -1
        PracticeScreens.HighlightedWordTimings(
            words, positionMs, Modifier, media?.usesWordSpaces != false, false, 17.sp, selectedIndex,
            if (isActive && canSelectWords) { i, word -> ComposeSwitchLambda(9, sentence, onWordSelect, false)(i, word); bounds[i]?.let(onWordBounds) } else null,
            { i, rect -> bounds[i] = rect; if (i == selectedIndex) onWordBounds(rect) },
            currentComposer, 0, 0,
        )
        if (isActive) {
            TextButton(onClick = { onReport(ReportTarget(ReportTargetTable.SEGMENTS, sentence.id, index + 1)) }) {
                ImportUiState.previewContent.invoke(currentComposer, 0)
                ImportUiState.segmentContent.invoke(currentComposer, 0)
            }
        }
    }
}

/** The dictionary sheet of a picked word (DictionaryLookupSheet); its "Practise this word" opens word practice. */
@Composable
fun TranslationSheet(
    text: String,
    language: String,
    nativeLanguage: String,
    onWordClick: (String, String, Int) -> Unit,
    onDismiss: () -> Unit,
) {
    DictionaryLookupSheet(text, null, language, { _, word, _ -> onWordClick(word, text, 0) }, onDismiss)
}

/** The word card of a picked word (PracticeContentLambda): define, pronounce, practise, hear it in the clip. */
@Composable
fun WordActionsPopup(
    selection: WordSelection,
    viewModel: PracticeViewModel,
    state: PracticeUiState,
    onDismiss: () -> Unit,
    translationText: MutableState<String?>,
    wordDetail: MutableState<WordDetail?>,
) {
    PracticeScreens.WordPracticeContent(
        selection, viewModel.languageTag, !state.words[selection.segmentId].isNullOrEmpty() && state.media?.hasWordClips != false,
        Sidebar2(selection, translationText, 23), { WordPracticeCallback(viewModel, selection)() },
        { wordDetail.value = viewModel.lookUpWord(selection.word); onDismiss() }, { WordPracticeCallback(selection, viewModel)() }, onDismiss,
        Modifier, currentComposer, 12582912,
    )
}

/** Word practice of a picked word (WordPracticeDialog), with its clip when the media has one. */
@Composable
fun WordDetailSheet(
    word: String,
    language: String,
    nativeLanguage: String,
    canPlayClip: Boolean,
    onPlayClip: () -> Unit,
    onDismiss: () -> Unit,
    ipa: String?,
    partOfSpeech: String?,
    definition: String?,
    example: String?,
) {
    WordPracticeDialog(word, ipa, language, canPlayClip, onPlayClip, onDismiss, null, null, null, null)
}
