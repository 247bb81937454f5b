/*
 * Builds the word practice screen from state holders the caller passes in. Reading their values
 * here makes the composable recompose when they change. The callbacks defined here write
 * pendingPrompt and showPhonemes, and later reads of those states decide which overlays appear in
 * the outer Box.
 */
package app.practice.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.practice.ipa.Ipa
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seScreen
import com.dalvario.syrovio.scoring.local.DownloadingProgress
import com.dalvario.syrovio.scoring.local.InstalledVersion
import components.PhonemeSheet
import components.ScorerPromptDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import phonemes.PhonemeItem

/** Word practice screen: record or result view, with the notice, scorer prompt and phoneme sheet on top. */
@Composable
internal fun WordPracticeContent(
    uiState: State<WordPracticeUiState>,
    vm: WordScoreViewModel,
    onBack: () -> Unit,
    title: String,
    autoPlay: Boolean,
    onSave: () -> Unit,
    onNext: () -> Unit,
    scope: CoroutineScope,
    playing: State<Boolean>,
    showPhonemes: MutableState<Boolean>,
    pendingPrompt: MutableState<Int?>,
    progress: State<Float>,
) {
    BackHandler {
        // Recording is stopped only when leaving before the DONE stage, and onBack runs either
        // way.
        if (uiState.value.stage != PracticeStage.DONE) vm.stopRecording()
        onBack()
    }
    val scoring = vm.deviceLane
    Box(modifier = Modifier.seScreen()) {
        Column(modifier = Modifier.fillMaxSize()) {
            CloseButtonRow(onBack)
            val result = uiState.value.result
            // Both conditions are needed, so DONE with a null result still shows the scoring
            // panel.
            if (uiState.value.stage == PracticeStage.DONE && result != null) {
                // Offered only while on-device scoring is enabled and its model is neither ready nor loading.
                val onPrepareScorer: (() -> Unit)? =
                    if (scoring.settings.enabled.value &&
                        scoring.store.state.value !is InstalledVersion &&
                        scoring.store.state.value !is DownloadingProgress
                    ) {
                        { scope.launch { pendingPrompt.value = vm.deviceLane.ensureModelAndGetSizeMb() } }
                    } else {
                        null
                    }
                // A null onPrepareScorer becomes a no-op, so the feedback view always gets a
                // callback. When one is offered, it launches in scope and stores the size from
                // ensureModelAndGetSizeMb in pendingPrompt, which opens the dialog below.
                PhonemeFeedback(
                    uiState.value,
                    title,
                    result,
                    playing.value,
                    autoPlay,
                    { vm.saveWord(); onSave() },
                    vm::playOrStopRecording,
                    vm::playWordAudio,
                    { showPhonemes.value = true },
                    onNext,
                    onBack,
                    onPrepareScorer ?: {},
                )
            } else {
                // Save and play callbacks match the result view. Of the two stop callbacks, the
                // first stops only the recorder and the second goes through the view model's
                // stopRecording.
                ScoringPanel(
                    uiState.value,
                    title,
                    progress.value,
                    playing.value,
                    autoPlay,
                    { vm.saveWord(); onSave() },
                    vm::playOrStopRecording,
                    vm::playWordAudio,
                    onNext,
                    { vm.recorder.stop() },
                    vm::stopRecording,
                )
            }
        }

        // Placed after the Column inside the Box, so the notice is drawn over the content, aligned
        // to the bottom.
        val noticeRes = uiState.value.recordNoticeRes
        if (noticeRes != null) {
            Text(
                text = stringResource(noticeRes),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding, vertical = 12.dp)
                    .clip(CircleShape)
                    .background(Palette.noticeBackground.copy(alpha = 0.92f))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = Palette.noticeText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }

        val prompt = pendingPrompt.value
        if (prompt != null) {
            // A prompt of zero or less is passed as a null size. The two confirm callbacks build a
            // LocalScoringToggleAction with modes 0 and 1 and run it at once. Dismissing clears
            // pendingPrompt, which removes the dialog.
            ScorerPromptDialog(
                prompt.takeIf { it > 0 },
                scoring.settings.isCellularAllowed,
                { LocalScoringToggleAction(vm, pendingPrompt, 0)() },
                { LocalScoringToggleAction(vm, pendingPrompt, 1)() },
                { pendingPrompt.value = null },
            )
        }

        // The sheet depends on showPhonemes and a present result, not on the stage.
        val phonemeResult = uiState.value.result
        if (showPhonemes.value && phonemeResult != null) {
            // Each phoneme keeps its position in the result as its index, and Ipa.displayPhoneme
            // converts its symbol for display.
            val items = phonemeResult.phonemes.mapIndexed { index, score ->
                PhonemeItem(index, Ipa.displayPhoneme(score.phoneme), score.score)
            }
            // Closing only resets showPhonemes, and the result stays in uiState.
            PhonemeSheet(
                items,
                vm::playWordAudio,
                { showPhonemes.value = false },
            )
        }
    }
}
