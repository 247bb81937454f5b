package app.practice.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.practice2.EstimateNotice
import app.practice2.hearIcon
import app.practice2.phoneIcon
import app.practice2.showMessageText
import app.practice2.showReasonItem
import app.practice2.showReportSuccess
import app.ui.compose.LabeledActionButton
import app.ui.icons.reportIcon
import app.ui.model.EstimateAction
import app.toast.ButtonSize
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.PhonemeScore
import com.dalvario.syrovio.data.model.ReportReason
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.data.model.ReportTargetTable
import com.dalvario.syrovio.data.model.WordScoreResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ─── Word-level feedback panel ──────────────────────────────────────────────

class PracticeFeedbackContent(
    private val syncedWords: List<SyncedWord>,
    private val model: WordFeedbackModel,
    private val loading: Boolean,
    private val listening: Boolean,
    private val onRetry: () -> Unit,
    private val onNext: () -> Unit,
    private val phonemeScore: PhonemeScore?,
    private val result: WordScoreResult,
    private val onScoreOnPhone: (() -> Unit)?,
    private val word: String,
    private val onHear: () -> Unit,
    private val onBreakdown: () -> Unit,
) {

    @Composable
    fun BoxWithConstraintsScope.show() {
        // The scroll modifier comes before heightIn so the minimum applies to the scrolled
        // content. Content is then at least as tall as the box, and CenterVertically can center a
        // short layout, while taller content still scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight)
                .padding(horizontal = Dimens.screenPadding, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                AccuracyRing(result.accuracy, 0f, 0f)
                if (result.isQuickEstimate) {
                    val body = stringResource(R.string.estimate_word_body)
                    // devicePitch and phoneAction are both null when there is no onScoreOnPhone
                    // callback, so the notice shows the pitch text and the phone button together
                    // or not at all.
                    val devicePitch =
                        if (onScoreOnPhone == null) null
                        else stringResource(R.string.estimate_word_device_pitch)
                    val phoneAction =
                        if (onScoreOnPhone == null) null
                        else EstimateAction(
                            stringResource(R.string.estimate_score_on_phone),
                            phoneIcon,
                            onScoreOnPhone,
                        )
                    // Pinned to the ring's bottom-end corner and pulled 6dp up and left so it
                    // overlaps the ring's edge.
                    EstimateNotice(
                        body,
                        Modifier
                            .align(Alignment.BottomEnd)
                            .offset((-6).dp, (-6).dp),
                        devicePitch,
                        phoneAction,
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PhonemeChips(model.playPhoneme, result.phonemes)
                PillButton(
                    hearIcon,
                    stringResource(R.string.word_practice_hear_it, word),
                    Color.White.copy(alpha = 0.7f),
                    AppColors.outline,
                    AppColors.textPrimary,
                    onHear,
                )
            }

            // With no synced words the whole row is skipped, so the sound-breakdown button is
            // hidden too.
            if (syncedWords.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SyncedWordsRow(syncedWords)
                    PillButton(
                        Icons.Outlined.Info,
                        stringResource(R.string.word_practice_sound_breakdown),
                        AppColors.accent,
                        null,
                        Color.White,
                        onBreakdown,
                    )
                }
            }

            BottomPanel(
                model.stage,
                loading,
                listening,
                onRetry,
                onNext,
                Modifier.padding(top = 4.dp),
            )

            // Only phonemes scored below 80 get a tip.
            val weakPhoneme = phonemeScore?.takeIf { it.score < 80 }
            // The tip appears only when a score exists and is under 80: a score of 79 shows it, 80
            // does not.
            if (weakPhoneme != null) {
                PhonemeTip(weakPhoneme, model.playPhoneme)
            }

            StageProgressBar(model.progress)
        }
    }
}

// ─── Report bottom sheet content ────────────────────────────────────────────

@Composable
fun ColumnScope.showReportSheet(
    onDismiss: () -> Unit,
    notesEnabled: Boolean,
    submitEnabled: Boolean,
    scope: CoroutineScope,
    onSubmit: suspend (ReportReason, String) -> Boolean,
    submitFailedMessage: String,
    reportSuccess: MutableState<Boolean>,
    target: ReportTarget,
    selectedReason: MutableState<ReportReason?>,
    notes: MutableState<String>,
    error: MutableState<String?>,
    submitting: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        // Success replaces the whole form. Nothing here sets reportSuccess back to false, so the
        // success view stays until the caller resets it.
        if (!reportSuccess.value) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(AppColors.dangerSoft),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        reportIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.danger,
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        stringResource(R.string.practice_report_title),
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The segment subtitle needs both the SEGMENTS table and a non-null
                    // segmentNumber; any other target gets the generic subtitle.
                    val subtitle =
                        if (target.table == ReportTargetTable.SEGMENTS &&
                            target.segmentNumber != null
                        ) {
                            stringResource(
                                R.string.practice_report_subtitle_segment,
                                target.segmentNumber,
                            )
                        } else {
                            stringResource(R.string.practice_report_subtitle)
                        }
                    Text(subtitle, color = AppColors.textSecondary, fontSize = 11.5.sp)
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One item per enum constant, in declaration order. selectedReason holds a single
                // value, so picking one reason deselects the previous one.
                for (reason in ReportReason.values()) {
                    showReasonItem(
                        reason = reason,
                        selected = selectedReason.value == reason,
                        onClick = { selectedReason.value = reason },
                    )
                }
            }

            showMessageText(
                notes.value,
                notesEnabled,
                { notes.value = it },
            )

            val errorText = error.value
            if (errorText != null) {
                Text(
                    errorText,
                    color = AppColors.danger,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.Normal,
                )
            }

            Text(
                stringResource(R.string.practice_report_disclaimer),
                color = AppColors.textMuted,
                fontSize = 11.sp,
            )
            // The label and spinner follow submitting, so both change while a request is in
            // flight.
            LabeledActionButton(
                text = if (submitting.value) {
                    stringResource(R.string.practice_report_submitting)
                } else {
                    stringResource(R.string.practice_report_submit_button)
                },
                onClick = {
                    val reason = selectedReason.value
                    if (submitEnabled && reason != null && !submitting.value) {
                        // The click handler re-checks submitEnabled, requires a chosen reason and
                        // skips taps while submitting is true.
                        scope.launch {
                            submitting.value = true
                            // Clears the previous failure message so it does not stay on screen
                            // during a new attempt.
                            error.value = null
                            // Notes are read at submit time and may be an empty string.
                            val submitted = onSubmit(reason, notes.value)
                            // submitting is reset on both outcomes, so the button becomes usable
                            // again after a failure.
                            submitting.value = false
                            if (submitted) {
                                reportSuccess.value = true
                            } else {
                                // On failure the form stays open with its selection and notes
                                // kept, and the caller-supplied message is shown for a retry.
                                error.value = submitFailedMessage
                            }
                        }
                    }
                },
                fullWidth = true,
                size = ButtonSize.LARGE,
                loading = submitting.value,
                enabled = submitEnabled,
            )
        } else {
            showReportSuccess(onDismiss)
        }
    }
}
