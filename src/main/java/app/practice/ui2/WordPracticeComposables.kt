/*
 * Compose UI for a full-screen dialog where the user records one word, has it scored, and sees
 * per-phoneme feedback. WordPracticeDialog collects WordScoreViewModel's uiState. While
 * uiState.result is null it shows ScoringPanel, whose ScoreState picks the record button, live
 * level indicator, spinner or error from the stage; once a result exists it switches to
 * ReviewSection and PhonemeFeedback. PhonemeFeedback aligns the scored phonemes with the segmented
 * IPA transcription so ColoredIpa can colour each symbol, while ColoredWord spreads the same
 * scores over the letters. Recording first checks RECORD_AUDIO and asks for it when missing, and
 * playback of the take is tracked by a coroutine job owned by the dialog.
 */
package app.practice.ui2

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.practice.ipa.ColoredPhoneme
import app.practice.ipa.Ipa
import app.practice.ipa.IpaSegment
import app.ui.theme.Palette
import app.ui.theme.Typography
import app.ui.theme.Dimens
import app.ui.theme.Dimens2
import app.practice.theme.scoreColor
import androidx.compose.ui.window.Dialog
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.PhonemeScore
import com.dalvario.syrovio.data.model.WordScoreResult
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Draws a 52dp-tall, full-width rounded row that runs onClick when tapped. The caller's modifier
 * comes first in the chain, then the chip's own fill, clip, background and click handling, so a
 * caller's weight still applies.
 */
@Composable
fun ActionChip(
    containerColor: Color,
    borderColor: Color?,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable RowScope.(Color) -> Unit,
) {
    val shape = RoundedCornerShape(Dimens.chipCorner)
    Row(
        modifier =
            modifier.fillMaxWidth()
                .height(52.dp)
                .clip(shape)
                .background(containerColor)
                .then(if (borderColor != null) Modifier.border(1.5.dp, borderColor, shape) else Modifier)
                .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content lambda receives contentColor so the icons and text inside can tint
        // themselves with it.
        content(contentColor)
    }
}

/**
 * Circular icon button sized from Dimens2.sizeSmall converted with .dp; the border is drawn only
 * for a non-null borderColor, and contentDescription goes to the 20dp icon.
 */
@Composable
fun CircleIconButton(
    icon: ImageVector,
    contentDescription: String,
    containerColor: Color,
    borderColor: Color?,
    tint: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier.size(Dimens2.sizeSmall.dp)
                .clip(CircleShape)
                .background(containerColor)
                .then(if (borderColor != null) Modifier.border(1.dp, borderColor, CircleShape) else Modifier)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription, Modifier.size(20.dp), tint = tint)
    }
}

/**
 * Shows the word, shrinking it to fit two lines, and under it the IPA in slashes when there is
 * any.
 */
@Composable
fun WordHeader(word: String, ipa: String?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Shrinks the word until it fits in two lines.
        var fontSize by remember(word) { mutableStateOf(sectionGap) }
        Text(
            text = word,
            color = Palette.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 2,
            onTextLayout = { layout ->
                if (layout.hasVisualOverflow) {
                    // Each overflowing layout multiplies the size by 0.9, which recomposes and
                    // lays out again, e.g. 40sp, then 36sp, then 32.4sp, until the text fits;
                    // remember(word) restores the starting size when the word changes.
                    fontSize *= 0.9f
                }
            },
        )
        // Whitespace and surrounding slashes are stripped so the text is re-wrapped in exactly one
        // pair, e.g. " /abc/ " is shown as /abc/; null, or blank after trimming, hides the line.
        val displayIpa = ipa?.trim()?.trim('/')?.takeIf { !it.isBlank() }
        if (displayIpa != null) {
            Text(
                text = "/$displayIpa/",
                color = Palette.textSecondary,
                fontSize = 17.sp,
                fontFamily = FontFamily.Serif,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Stacks the clip pill above the recording pill, each shown only when its flag is set.
 */
@Composable
fun HearButtons(
    hasTake: Boolean,
    showClip: Boolean,
    isPlayingTake: Boolean,
    onHearClip: () -> Unit,
    onHearTake: () -> Unit,
    modifier: Modifier,
) {
    // Returning before the Column means no empty spaced column is laid out when neither button
    // applies.
    if (!showClip && !hasTake) return
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (showClip) {
            HearPillButton(
                stringResource(R.string.practice_word_hear_in_clip),
                Palette.clip,
                Palette.clipContainer,
                false,
                onClick = onHearClip,
            )
        }
        // Only the take pill reflects playback; the clip pill is always passed as inactive.
        if (hasTake) {
            HearPillButton(
                stringResource(R.string.word_practice_hear_recording),
                Palette.primaryLight,
                Palette.primaryContainer,
                isPlayingTake,
                onClick = onHearTake,
            )
        }
    }
}

/** An [ActionChip] showing [icon] and [label] in the chip's content colour. */
@Composable
fun IconLabelButton(icon: ImageVector, label: String, containerColor: Color, borderColor: Color?, contentColor: Color, onClick: () -> Unit) {
    ActionChip(containerColor, borderColor, contentColor, onClick, Modifier) { tint ->
        Icon(icon, null, Modifier.size(18.dp), tint = tint)
        Text(label, color = tint, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A full-width pill with a speaker icon; [active] fills it while its audio plays. */
@Composable
fun HearPillButton(label: String, color: Color, containerColor: Color, active: Boolean, onClick: () -> Unit) {
    // When active the pill switches to a solid fill of color with white content; the 33% alpha
    // border stays in both states.
    ActionChip(
        containerColor = if (active) color else containerColor,
        borderColor = color.copy(alpha = 0.33f),
        contentColor = if (active) Color.White else color,
        onClick = onClick,
        modifier = Modifier,
    ) { tint ->
        Icon(Icons.AutoMirrored.Filled.VolumeUp, null, Modifier.size(18.dp), tint = tint)
        Text(label, color = tint, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * 68dp translucent circle with a speaker icon; label is used only inside the word_practice_hear_it
 * content description and is not drawn.
 */
@Composable
fun HearItButton(label: String, onClick: () -> Unit) {
    Box(
        modifier =
            Modifier.size(68.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.7f))
                .border(1.dp, Palette.borderSubtle, CircleShape)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            Icons.AutoMirrored.Filled.VolumeUp,
            stringResource(R.string.word_practice_hear_it, label),
            Modifier.size(26.dp),
            tint = Palette.textPrimary,
        )
    }
}

/**
 * Result layout: a scrolling column with the coloured word, coloured IPA, score ring, hear buttons
 * and a tip for the weakest sound, then a fixed row with Try again and Next.
 */
@Composable
fun ColumnScope.PhonemeFeedback(
    state: WordPracticeUiState,
    dialect: String,
    result: WordScoreResult,
    isPlayingTake: Boolean,
    showClip: Boolean,
    onHearClip: () -> Unit,
    onHearTake: () -> Unit,
    onHearIt: () -> Unit,
    onRecord: () -> Unit,
    onTryAgain: () -> Unit,
    onNext: () -> Unit,
    onSaveWord: () -> Unit,
) {
    // Keyed on result and state.ipa, so the alignment below reruns only when one of them changes,
    // not on each recomposition during playback.
    val phonemeSpans =
        remember(result, state.ipa) {
            val scores = result.phonemes
            val ipa = state.ipa
            var aligned: List<ColoredPhoneme>? = null
            // Alignment needs a transcription and at least one score; otherwise aligned stays null
            // and the fallback at the end is used.
            if (ipa != null && scores.isNotEmpty()) {
                val trimmed = ipa.trim()
                // A transcription containing '~', ',' or '-' anywhere, or a space or slash inside
                // the delimiter-trimmed core, skips alignment and falls back to the raw scored
                // phonemes.
                if (trimmed.isNotEmpty() && '~' !in trimmed && ',' !in trimmed && '-' !in trimmed) {
                    val core = trimmed.trim('/', '[', ']', ' ')
                    if (core.isNotEmpty() && ' ' !in core && '/' !in core) {
                        val transcription = ipa.trim().trim('/', '[', ']')
                        // Split the transcription into segments, attaching modifiers and tied characters to the phoneme.
                        val segments = ArrayList<IpaSegment>()
                        var tiedToNext = false
                        for (ch in transcription) {
                            // Characters in Ipa.nonPhonemeChars become their own non-phoneme
                            // segment and clear any pending tie, so they never join a neighbouring
                            // phoneme.
                            if (ch in Ipa.nonPhonemeChars) {
                                segments.add(IpaSegment(ch.toString(), false))
                                tiedToNext = false
                            } else {
                                val last = segments.lastOrNull()
                                val attaches =
                                    (ch in Ipa.modifierChars ||
                                        Character.getType(ch) == Character.NON_SPACING_MARK.toInt()) &&
                                        last != null &&
                                        last.isPhoneme
                                // A new phoneme segment starts unless the previous character was a
                                // tie or this one is a modifier or non-spacing mark right after a
                                // phoneme. Because && binds tighter than ||, the first character
                                // (last == null) always starts a segment. Otherwise the character
                                // is appended, e.g. a phoneme followed by two modifier characters
                                // forms one three-character segment.
                                if (!tiedToNext && !attaches || last == null) {
                                    segments.add(IpaSegment(ch.toString(), true))
                                } else {
                                    segments[segments.size - 1] = IpaSegment(last.text + ch, true)
                                }
                                // Recording whether this character is a tie makes the next
                                // character join the same segment, giving one segment for a tied
                                // pair.
                                tiedToNext = ch in Ipa.tieChars
                            }
                        }
                        // Only phoneme segments take part in alignment; their positions in
                        // segments are kept so scores can be mapped back afterwards.
                        val phonemeIndices = segments.indices.filter { segments[it].isPhoneme }
                        if (phonemeIndices.isNotEmpty()) {
                            // Both sides go through Ipa.normalize so Ipa.matchScore compares them
                            // in the same form.
                            val ipaPhonemes = phonemeIndices.map { Ipa.normalize(segments[it].text) }
                            val scoredPhonemes = scores.map { Ipa.normalize(it.phoneme) }
                            var ipaCount = ipaPhonemes.size
                            var scoreCount = scoredPhonemes.size
                            // Alignment table: each gap costs 2, one scored phoneme may cover up to three IPA phonemes.
                            val table = Array(ipaCount + 1) { IntArray(scoreCount + 1) }
                            for (i in 1..ipaCount) {
                                table[i][0] = table[i - 1][0] - 2
                            }
                            for (j in 1..scoreCount) {
                                table[0][j] = table[0][j - 1] - 2
                            }
                            for (i in 1..ipaCount) {
                                for (j in 1..scoreCount) {
                                    // Each cell takes the best of skipping an IPA phoneme,
                                    // skipping a scored phoneme, or letting scored phoneme j-1
                                    // cover the last 1 to 3 IPA phonemes (never more than i),
                                    // adding Ipa.matchScore for that group.
                                    var best = max(table[i - 1][j] - 2, table[i][j - 1] - 2)
                                    for (span in 1..min(3, i)) {
                                        val candidate =
                                            Ipa.matchScore(scoredPhonemes[j - 1], ipaPhonemes.subList(i - span, i)) +
                                                table[i - span][j - 1]
                                        if (candidate > best) {
                                            best = candidate
                                        }
                                    }
                                    table[i][j] = best
                                }
                            }
                            // matchedScore maps each IPA phoneme position to the index in scores
                            // of the phoneme covering it, or null when none does.
                            val matchedScore = arrayOfNulls<Int>(ipaCount)
                            // Backtracking starts at the bottom-right cell and stops as soon as
                            // either side runs out; IPA phonemes left over stay unmatched.
                            while (ipaCount > 0 && scoreCount > 0) {
                                val current = table[ipaCount][scoreCount]
                                var span = 0
                                var gain = 0
                                // The first, and so smallest, span whose predecessor cell plus its
                                // gain reproduces the current value is taken, and a span match is
                                // tried before either kind of gap.
                                for (candidateSpan in 1..min(3, ipaCount)) {
                                    val candidateGain =
                                        Ipa.matchScore(
                                            scoredPhonemes[scoreCount - 1],
                                            ipaPhonemes.subList(ipaCount - candidateSpan, ipaCount),
                                        )
                                    if (current == table[ipaCount - candidateSpan][scoreCount - 1] + candidateGain) {
                                        span = candidateSpan
                                        gain = candidateGain
                                        break
                                    }
                                }
                                if (span > 0) {
                                    // A covering counts only if the gain reaches 2 per IPA
                                    // phoneme, e.g. a span of 2 needs a gain of at least 4. Weaker
                                    // matches still use up both sides but leave those IPA phonemes
                                    // uncoloured.
                                    if (gain >= span * 2) {
                                        for (k in 0 until span) {
                                            matchedScore[ipaCount - 1 - k] = scoreCount - 1
                                        }
                                    }
                                    ipaCount -= span
                                } else if (current == table[ipaCount - 1][scoreCount] - 2) {
                                    ipaCount--
                                    continue
                                }
                                // Also reached after a span match, since a match uses up exactly
                                // one scored phoneme.
                                scoreCount--
                            }
                            // phonemeCursor steps through phoneme segments in the same order as
                            // phonemeIndices, and so as matchedScore; non-phoneme segments do not
                            // advance it and get no score.
                            var phonemeCursor = 0
                            aligned =
                                segments.mapIndexed { index, segment ->
                                    val score =
                                        if (segment.isPhoneme) {
                                            val matched = matchedScore[phonemeCursor]
                                            phonemeCursor++
                                            matched?.let { scores[it].score }
                                        } else {
                                            null
                                        }
                                    ColoredPhoneme(index, segment.text, score)
                                }
                        }
                    }
                }
            }
            // When alignment was skipped, each scored phoneme is shown on its own through
            // Ipa.displayPhoneme, in score order.
            aligned
                ?: scores.mapIndexed { index, score ->
                    ColoredPhoneme(index, Ipa.displayPhoneme(score.phoneme), score.score)
                }
        }
    // The lowest-scoring phoneme drives the tip; an empty phoneme list gives null and no tip is
    // shown.
    val weakest = result.phonemes.minByOrNull { it.score }
    // BoxWithConstraints exposes the height that weight(1f) leaves, so the column is at least that
    // tall yet still scrolls when its content is longer, while the action row below stays fixed.
    BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth()) {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .heightIn(min = maxHeight)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ColoredWord(state.word, result.phonemes)
            ColoredIpa(phonemeSpans)
            ScoreBadge(result.accuracy)
            HearItButton(dialect, onHearIt)
            HearButtons(
                state.hasTake,
                showClip,
                isPlayingTake,
                onHearClip,
                onHearTake,
                Modifier.widthIn(max = 300.dp),
            )
            if (weakest != null) {
                WeakSoundTip(score = weakest, word = state.word)
            }
        }
    }
    // Try again and Next split the bottom row equally through weight(1f).
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TryAgainButton(filled = false, onClick = onTryAgain, modifier = Modifier.weight(1f))
        PrimaryButton(onClick = onNext, modifier = Modifier.weight(1f))
    }
}

/**
 * Builds one annotated string between muted slashes: segments with a score take scoreColor, and
 * segments without one, whether unmatched or non-phoneme, stay muted.
 */
@Composable
fun ColoredIpa(phonemes: List<ColoredPhoneme>) {
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = Palette.textMuted, fontWeight = FontWeight.Normal)) { append("/") }
        for (phoneme in phonemes) {
            val score = phoneme.score
            val color = if (score != null) scoreColor(score) else Palette.textMuted
            withStyle(SpanStyle(color = color)) { append(phoneme.text) }
        }
        withStyle(SpanStyle(color = Palette.textMuted, fontWeight = FontWeight.Normal)) { append("/") }
    }
    Text(
        text = text,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Serif,
        textAlign = TextAlign.Center,
    )
}

/**
 * Layout before a result exists: weighted spacers above and below centre the word header and
 * hear-it button, with ScoreState kept near the bottom.
 */
@Composable
fun ColumnScope.ScoringPanel(
    state: WordPracticeUiState,
    dialect: String,
    level: Float,
    isPlayingTake: Boolean,
    showClip: Boolean,
    onHearClip: () -> Unit,
    onHearTake: () -> Unit,
    onHearIt: () -> Unit,
    onRecord: () -> Unit,
    onStop: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(1f))
        WordHeader(word = state.word, ipa = state.ipa)
        Spacer(Modifier.height(26.dp))
        HearItButton(dialect, onHearIt)
        // The hear buttons are hidden during the RECORDING stage.
        if (state.stage != PracticeStage.RECORDING) {
            Spacer(Modifier.height(30.dp))
            HearButtons(
                state.hasTake,
                showClip,
                isPlayingTake,
                onHearClip,
                onHearTake,
                Modifier.widthIn(max = 300.dp),
            )
        }
        Spacer(Modifier.weight(1f))
        ScoreState(state, level, onRecord, onStop, onCancel)
        Spacer(Modifier.height(28.dp))
    }
}

/**
 * filled switches between a solid primary chip with no border and a light container chip with a
 * primaryLight border.
 */
@Composable
fun TryAgainButton(
    filled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ActionChip(
        containerColor = if (filled) Palette.primary else Palette.primaryContainer,
        borderColor = if (filled) null else Palette.primaryLight,
        contentColor = if (filled) Color.White else Palette.primaryLight,
        onClick = onClick,
        modifier = modifier,
        content = { color -> Icon(Icons.Default.Refresh, null, Modifier.size(18.dp), tint = color) },
    )
}

/**
 * Draws a faint full ring and a progress arc proportional to score that starts at the top, e.g.
 * score 75 sweeps 270 degrees. The number is sized at 30% of size, so 39.6sp for the default
 * 132dp.
 */
@Composable
fun ScoreBadge(score: Int, size: Dp = 132.dp, strokeWidth: Dp = 11.dp) {
    val color = scoreColor(score)
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val stroke = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            drawArc(color = color.copy(alpha = 0.18f), startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
            drawArc(color = color, startAngle = -90f, sweepAngle = 360f * score / 100f, useCenter = false, style = stroke)
        }
        Text(
            text = score.toString(),
            color = color,
            fontSize = (0.3f * size.value).sp,
            fontWeight = FontWeight.SemiBold,
            style = Typography.defaultStyle,
        )
    }
}

@Composable
fun ScoreState(
    state: WordPracticeUiState,
    level: Float,
    onRecord: () -> Unit,
    onStop: () -> Unit,
    onCancel: () -> Unit,
) {
    // Stage ordinal 1 shows the live recording controls, 2 the scoring spinner, 4 the error, any other the record button.
    when (state.stage.ordinal) {
        // The live indicator gets the current input level plus the stop and cancel handlers.
        1 -> listeningIndicator(level, onStop, onCancel)
        2 ->
            Column(
                modifier = Modifier.fillMaxWidth().height(cardHeight),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = Palette.primaryLight,
                    strokeWidth = 3.dp,
                )
                Text(
                    text = stringResource(R.string.word_practice_scoring_long),
                    color = Palette.textSecondary,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        4 ->
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Without a specific errorRes the generic scoring error string is shown.
                Text(
                    text = stringResource(state.errorRes ?: R.string.scoring_error_generic),
                    modifier =
                        Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Palette.errorContainer)
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                    color = Palette.errorText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The filled try-again chip calls onRecord directly, so a retry after an error
                // goes through the same permission check as a first recording.
                TryAgainButton(filled = true, onClick = onRecord)
            }
        else ->
            Box(modifier = Modifier.fillMaxWidth().height(cardHeight), contentAlignment = Alignment.Center) {
                Box(
                    modifier =
                        Modifier.size(88.dp)
                            .clip(CircleShape)
                            .background(Palette.primary)
                            .clickable(onClick = onRecord),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Default.Mic,
                        stringResource(R.string.word_practice_record),
                        Modifier.size(32.dp),
                        tint = Color.White,
                    )
                }
            }
    }
}

/**
 * Solid primary chip with a forward arrow; in PhonemeFeedback it is wired to onNext.
 */
@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier) {
    ActionChip(
        containerColor = Palette.primary,
        borderColor = null,
        contentColor = Color.White,
        onClick = onClick,
        modifier = modifier,
        content = { color -> Icon(Icons.AutoMirrored.Filled.ArrowForward, null, Modifier.size(18.dp), tint = color) },
    )
}

@Composable
fun ColoredWord(word: String, phonemes: List<PhonemeScore>) {
    // Each letter takes the score color of the phoneme at the same relative position.
    val text = buildAnnotatedString {
        word.forEachIndexed { index, ch ->
            val length = word.length
            val color =
                if (phonemes.isNotEmpty() && length > 0) {
                    // The phoneme index is size * index / length in integer division, e.g. a
                    // 5-letter word with 3 phonemes maps letters 0 to 4 to phonemes 0, 0, 1, 1, 2;
                    // with no phonemes every letter uses textPrimary.
                    scoreColor(phonemes[min(phonemes.size - 1, phonemes.size * index / length)].score)
                } else {
                    Palette.textPrimary
                }
            withStyle(SpanStyle(color = color)) { append(ch) }
        }
    }
    Text(
        text = text,
        fontSize = 34.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Puts the close button at the start of a full-width row, with the close string as the icon's
 * content description.
 */
@Composable
fun CloseButtonRow(onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding).padding(top = 6.dp),
    ) {
        Box(
            modifier =
                Modifier.size(Dimens2.sizeSmall.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.6f))
                    .border(1.dp, Palette.border, CircleShape)
                    .clickable(onClick = onClose),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Default.Close,
                stringResource(R.string.practice_action_close),
                Modifier.size(16.dp),
                tint = Palette.textPrimary,
            )
        }
    }
}

/**
 * Fills the weak-sound tip string with the phoneme in display form and the word.
 */
@Composable
fun WeakSoundTip(score: PhonemeScore, word: String) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clip(shape)
                .background(Palette.primaryContainer)
                .border(1.dp, Palette.primaryLight.copy(alpha = 0.33f), shape)
                .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(text = "💡", fontSize = 12.sp)
        Text(
            text =
                stringResource(
                    R.string.word_practice_weak_sound_tip,
                    Ipa.displayPhoneme(score.phoneme),
                    word,
                ),
            color = Palette.textPrimary,
            fontSize = 12.sp,
        )
    }
}

/**
 * Shows a saved-to-deck confirmation only when saved, then a row whose pill builds
 * app.account.OpenWordEdgeAction with the current context and 1 and invokes it on tap.
 */
@Composable
fun ReviewSection(saved: Boolean) {
    val context = LocalContext.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (saved) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Default.Check, null, Modifier.size(15.dp), tint = Palette.success)
                Text(
                    text = stringResource(R.string.word_practice_saved_to_deck),
                    color = Palette.success,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.word_practice_review_in_wordedge),
                color = Palette.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            Box(
                modifier =
                    Modifier.height(Dimens2.sizeSmall.dp)
                        .clip(CircleShape)
                        .background(Palette.primary)
                        .clickable(
                            onClick = {
                                app.account.OpenWordEdgeAction(context, 1)()
                            },
                        )
                        .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.word_practice_open_wordedge),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = Typography.defaultStyle,
                )
            }
        }
    }
}

/**
 * Hosts the whole practice flow in a full-screen dialog and connects the view model's state, the
 * recording permission and take playback to the panels above.
 */
@Composable
fun WordPracticeDialog(
    word: String,
    ipa: String?,
    dialect: String,
    showClip: Boolean,
    onHearClip: () -> Unit,
    onDismiss: () -> Unit,
    sentence: String?,
    translation: String?,
    sentenceWords: List<String>?,
    clipId: String?,
    viewModel: WordScoreViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scoreResult = uiState.result
    val savedToDeck = uiState.savedToDeck
    val context = LocalContext.current
    // isPlayingTake and playbackJob live in this composition, not in the view model, so they start
    // fresh each time the dialog enters composition.
    var isPlayingTake by remember { mutableStateOf(false) }
    var playbackJob by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // A denial changes nothing; from this path recording starts only in the granted callback.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                viewModel.startRecording()
            }
        }
    // Records at once when RECORD_AUDIO is already granted, otherwise asks for it and leaves the
    // start to the launcher callback.
    val onRecord = {
        if (
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.startRecording()
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
    // The close button, onDismissRequest and Next all go through this lambda, which builds a
    // StopScoringAction from the view model, onDismiss and 0 and calls it straight away.
    val dismiss: () -> Unit = { StopScoringAction(viewModel, onDismiss, 0)() }
    // Keyed on word only, so a change to ipa, dialect, sentence or clipId alone does not call
    // start again.
    LaunchedEffect(word) {
        viewModel.start(word, ipa, dialect, sentence, translation, sentenceWords, clipId)
    }
    // Back press and outside taps do not dismiss, and the dialog spans the whole window and draws
    // behind the system bars.
    Dialog(
        onDismissRequest = dismiss,
        properties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            ),
    ) {
        // A new tap cancels the running playback before launching another, and finally clears the
        // flag whether playTake returns, throws or is cancelled.
        val onHearTake: () -> Unit = {
            playbackJob?.cancel()
            playbackJob =
                scope.launch {
                    isPlayingTake = true
                    try {
                        viewModel.playTake()
                    } finally {
                        isPlayingTake = false
                    }
                }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            CloseButtonRow(onClose = dismiss)
            val result = scoreResult
            // With no result yet, recording or scoring is still under way and the scoring panel is
            // shown; a non-null result switches to the review layout.
            if (result == null) {
                ScoringPanel(
                    state = uiState,
                    dialect = dialect,
                    level = viewModel.recorder.level.collectAsStateWithLifecycle().value,
                    isPlayingTake = isPlayingTake,
                    showClip = showClip,
                    onHearClip = onHearClip,
                    onHearTake = onHearTake,
                    onHearIt = viewModel::playWordAudio,
                    onRecord = onRecord,
                    onStop = { viewModel.recorder.stop() },
                    onCancel = viewModel::stopRecording,
                )
            } else {
                ReviewSection(saved = savedToDeck)
                PhonemeFeedback(
                    state = uiState,
                    dialect = dialect,
                    result = result,
                    isPlayingTake = isPlayingTake,
                    showClip = showClip,
                    onHearClip = onHearClip,
                    onHearTake = onHearTake,
                    onHearIt = viewModel::playWordAudio,
                    onRecord = onRecord,
                    onTryAgain = viewModel::retry,
                    onNext = dismiss,
                    onSaveWord = viewModel::saveWord,
                )
            }
        }
    }
}

/**
 * Fixed height shared by the scoring-spinner column and the record-button box in ScoreState.
 */
val cardHeight = 92.dp

/**
 * Starting font size of the word in WordHeader, before any shrinking.
 */
val sectionGap = 40.sp
