/*
 * Renders the practice bottom sheet as a composable object: invoke reads the practice UI state and
 * view model, then shows a recording sheet or a word result sheet by recording phase. Callbacks
 * are small action objects remembered under keys such as the view model, scope and sheet state, so
 * recomposition reuses them until a key changes. Amplitude, elapsed time and the recording and
 * processing flags arrive as Compose State, so reading them in invoke makes the sheet recompose
 * when they change. The showDialog state is shared with the caller, and the result sheet and the
 * dialog each get their own setter built over it.
 */
package app.practice.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import app.practice.ui.DispatchLambda
import app.practice.ui.ScoreGuideContent
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.theme.Dimens
import app.ui.theme.Palette
import com.dalvario.syrovio.scoring.local.CloudLaneMode
import com.dalvario.syrovio.scoring.local.ScoredResult
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the practice bottom sheet: an optional notice, then the recording view
 * or the scored result, plus a dialog shown while [showDialog] is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ModalSheetContent(
    private val sheetData: PracticeUiState,
    private val viewModel: PracticeViewModel,
    private val onDismiss: () -> Unit,
    private val onSetupLocalScoring: () -> Unit,
    private val recordingAmplitude: State<Int>,
    private val recordingElapsed: State<Int>,
    private val isRecording: State<Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onWordClick: (Int) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val isProcessing: State<Boolean>,
) {
    @Composable operator fun invoke() {
        // Read once per composition; its canScoreLocally() and settings decide both the
        // local-scoring setup link and the upgrade prompt.
        val localScorer = viewModel.deviceLane

        Column(
            modifier = Modifier.fillMaxWidth(1f).navigationBarsPadding()
                .padding(horizontal = Dimens.sheetPadding).padding(bottom = Dimens.sheetPadding)
        ) {
            // Copied to a local so the null check smart-casts it to a non-null resource id for
            // stringResource.
            val noticeRes = sheetData.recordNoticeRes
            if (noticeRes != null) {
                Text(
                    text = stringResource(noticeRes),
                    modifier = Modifier.fillMaxWidth(1f).padding(bottom = 10.dp)
                        .clip(RoundedCornerShape(Dimens.cornerRadius))
                        .background(Palette.bannerBackground)
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    color = Palette.bannerText,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Phase ordinal 3 shows the recording view, 4 the scored result.
            when (sheetData.recordingState.ordinal) {
                3 -> {
                    // Reading .value here makes this branch recompose whenever amplitude, elapsed
                    // time or the recording flag changes.
                    val amplitude = recordingAmplitude.value
                    val elapsed = recordingElapsed.value
                    val recording = isRecording.value
                    val statusText = stringResource(sheetData.scoringStage.labelRes)
                    // Keyed on viewModel, so RecordingSheet gets the same stop action across
                    // recompositions until the view model changes.
                    val onStop = remember(viewModel) { ScoringFlowAction(viewModel, 6) }
                    // The setup-local-scoring callback is passed only when the device cannot score
                    // locally but its settings report arm64 support; otherwise null.
                    RecordingSheet(
                        amplitude, elapsed, recording, statusText, onStop, onDismiss, onDismiss, null,
                        if (!localScorer.canScoreLocally() && localScorer.settings.supportsArm64) onSetupLocalScoring else null,
                    )
                }
                4 -> {
                    val score = sheetData.currentScore
                    // With no current score this phase draws nothing below the notice.
                    if (score != null) {
                        val ws = sheetData.activeSegment
                        // With no active segment the duration defaults to 0 ms.
                        val segmentDurationMs = ws?.durationMs ?: 0
                        val amplitude = recordingAmplitude.value
                        val details: ScoredResult? = null
                        val onRetry = remember(scope, sheetState, viewModel) {
                            // Rebuilt only when the scope, sheet state or view model changes.
                            CloudFallbackAction(scope, sheetState, viewModel, 1)
                        }
                        val onWordSelected = remember(viewModel) { ScoringCallbacks(5, viewModel) }
                        // True when the active index is at or past the last segment: with 5
                        // segments, index 4 gives 4 < 4 false, so last; index 2 gives true, so not
                        // last. With no segments any non-negative index counts as last.
                        val isLastUtterance = !(sheetData.activeSegmentIndex < sheetData.segments.size - 1)
                        val profile = viewModel.userStore.profileFlow.value
                        // A missing profile or tier counts as not top tier, since the null result
                        // is not equal to true.
                        val isTopTier = profile?.tier?.isTopTier == true
                        // Non-top-tier users see the upgrade when local scoring is unavailable or
                        // the cloud-lane mode is not ALWAYS; a free user who can score locally
                        // with mode ALWAYS sees none.
                        val showUpgrade = !isTopTier &&
                            (!localScorer.canScoreLocally() || localScorer.settings.GWRoute.value != CloudLaneMode.ALWAYS)
                        // No keys, so this setter is created once for the showDialog state seen on
                        // first composition.
                        val onShowDialog = remember { StateSetter(showDialog, 1) }
                        val processing = isProcessing.value
                        // Keyed on score too, so each new score yields an action bound to it.
                        val onScoreAction = remember(viewModel, score) { DispatchLambda(viewModel, score, 16) }
                        WordResultSheet(
                            score, segmentDurationMs, amplitude, details, onDismiss, onRetry, onDismiss,
                            onWordSelected, onWordClick, null, isLastUtterance, showUpgrade, onShowDialog,
                            processing, onScoreAction,
                        )
                    }
                }
                else -> {}
            }
        }

        // Checked after the Column and apart from the recording phase, so the dialog shows
        // whatever the sheet displays.
        if (showDialog.value) {
            val onDismissDialog = remember { StateSetter(showDialog, 2) }
            // Both the dismiss request and the guide's close callback run the same setter; the
            // dialog ignores the platform default width and lays out under the system bars.
            Dialog(
                { onDismissDialog() },
                DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
            ) {
                ScoreGuideContent { onDismissDialog() }
            }
        }
    }
}
