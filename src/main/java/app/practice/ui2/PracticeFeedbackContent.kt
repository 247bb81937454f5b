/*
 * Renders word-practice feedback as one scrollable, vertically centred column: an accuracy ring
 * with an optional quick-estimate notice, phoneme chips with a hear button, an optional
 * synced-words row with a breakdown button, the bottom stage panel, an optional tip for a weak
 * phoneme, and a stage progress bar. Everything comes from the constructor values, and the
 * callbacks pass straight through to the buttons and panels. The model supplies the phoneme
 * player, the current stage and the progress value. show() reads maxHeight, so it can only be
 * called inside a BoxWithConstraints.
 */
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

    /**
     * Draws every section in a fixed top-to-bottom order, and reads from the constructor only, so
     * what appears depends entirely on those values.
     */
    @Composable
    fun BoxWithConstraintsScope.show() {
        // heightIn(min = maxHeight) comes after verticalScroll, so the column is at least as tall
        // as the box; short content is then centred by the CenterVertically arrangement, and
        // taller content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight)
                .padding(horizontal = Dimens.screenPadding, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Box lets the estimate notice be drawn on top of the ring instead of below it in
            // the column.
            Box {
                AccuracyRing(result.accuracy, 0f, 0f)
                // For a quick estimate, a missing onScoreOnPhone makes both devicePitch and
                // phoneAction null, so the notice shows only its body text; a non-null callback
                // adds the pitch text and a button that invokes it.
                if (result.isQuickEstimate) {
                    val body = stringResource(R.string.estimate_word_body)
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
                    // The notice is pinned to the ring's bottom-end corner and pulled 6dp up and
                    // 6dp left, so it overlaps the ring's edge.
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
                // The chips share model.playPhoneme with the tip further down, so both play sounds
                // the same way.
                PhonemeChips(model.playPhoneme, result.phonemes)
                // A translucent white pill with an outline; its label has the current word put
                // into the string resource.
                PillButton(
                    hearIcon,
                    stringResource(R.string.word_practice_hear_it, word),
                    Color.White.copy(alpha = 0.7f),
                    AppColors.outline,
                    AppColors.textPrimary,
                    onHear,
                )
            }

            // When syncedWords is empty, the whole row is skipped, and the breakdown button goes
            // with it.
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

            // The stage panel receives the loading and listening flags together with the retry and
            // next callbacks unchanged.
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
            // weakPhoneme is null when phonemeScore is null or its score is 80 or more; for
            // example, a score of 79 shows the tip and 80 hides it.
            if (weakPhoneme != null) {
                PhonemeTip(weakPhoneme, model.playPhoneme)
            }

            // The progress bar is always drawn last, whatever the other sections show.
            StageProgressBar(model.progress)
        }
    }
}
