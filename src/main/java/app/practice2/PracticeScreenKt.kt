/*
 * Builds the practice screen in Jetpack Compose and holds a few standalone helpers used alongside
 * it. PracticeScreen reads PracticeViewModel's uiState, picks a loading, error or content view
 * from state.load, and passes state, the view model and the persisted PracticeMode down to
 * PracticeContent. PracticeContent collects further view-model flows. It keeps local popup,
 * translation, word-detail and guide state and wires user actions back to view-model calls. The
 * score sheet, word popup and sheets are drawn from that shared state after the main column. The
 * remaining top-level functions cover list scrolling, lazily cached vector icons, float packing,
 * step alignment, header parsing, font metadata reading and media metrics.
 */
@file:JvmName("PracticeScreenKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.practice2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.metrics.LogSessionId
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.core.content.ContextCompat
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalvario.syrovio.data.model.ReportReason
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.ui.PlayerView
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaType
import com.dalvario.syrovio.data.model.ReportTarget
import app.practice.ui.AnchorPopupPositionProvider
import app.practice.ui.LoadingMedia
import app.practice.ui.MediaLoadFailed
import app.practice.ui.MediaLoaded
import app.practice.ui2.practiceControls
import app.practice.ui2.playbackOptions
import app.practice.ui2.ProcessState
import app.practice.ui2.PracticeUiState
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.PracticeMode
import app.practice.ui2.recordingGlow
import app.practice.ui.ScoreGuideContent
import app.practice.ui2.ModalSheetContent
import app.practice.ui2.ScoringCallbacks
import app.practice.ui2.ScoringFlowAction
import app.practice.ui.SentenceRow
import app.practice.ui.TranslationSheet
import app.practice.ui.WordActionsPopup
import app.practice.ui.WordDetail
import app.practice.ui.WordDetailSheet
import app.practice.ui2.WordSelection
import app.ui.components.CircleIconButton
import app.ui.components.ComposeTryAgain
import app.ui.components.MediaThumbnail
import app.ui.theme.Palette
import app.ui.theme.Dimens
import app.ui.theme.SeViewEffect
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.toNonNegativeInt
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

/**
 * Tappable message banner. The first padding is applied before clip and background, so it acts as
 * an outer margin. The second padding comes after them, so it insets the text inside the rounded
 * background.
 */
@Composable
fun showTitleLabel(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .systemBarsPadding()
            .padding(Dimens.screenPadding)
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.toastCorner))
            .background(Palette.paletteToastBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Centered failure view with a warning icon and a fixed title. The detail line appears only when
 * text is non-null. The retry button calls onRetry.
 */
@Composable
fun showLoadError(text: String?, onRetry: () -> Unit) {
    Box(
        Modifier.fillMaxSize().padding(Dimens.screenPadding),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Outlined.WarningAmber,
                null,
                modifier = Modifier.size(36.dp),
                tint = Palette.paletteOutlineTint
            )
            Text(
                text = stringResource(R.string.practice_media_load_failed),
                color = Palette.paletteForeground,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            // A null message skips the secondary line entirely, so no empty Text is laid out.
            if (text != null) {
                Text(
                    text = text,
                    color = Palette.paletteForeground.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
            }

            ComposeTryAgain(stringResource(R.string.practice_try_again), onRetry)
        }
    }
}

/**
 * Top bar with a back button and a title of at most two lines. When flag is true the whole row is
 * drawn at 0.45 alpha, and the negated flag is passed to CircleIconButton as its last argument.
 */
@Composable
fun showHeader(
    text: String,
    flag: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (flag) 0.45f else 1f)
            .padding(start = Dimens.screenPadding, top = 18.dp, end = Dimens.screenPadding, bottom = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircleIconButton(
            arrowBackIcon,
            stringResource(R.string.practice_action_back),
            onClick,
            Modifier,
            36.dp,
            true,
            !flag
        )
        Text(
            text = text,
            modifier = Modifier.weight(1f).padding(top = 6.dp),
            color = Palette.paletteForeground,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 23.sp,
            maxLines = 2
        )
    }
}

/**
 * Main practice body, shown once media is loaded. It collects player and view-model flows and
 * keeps the word-selection, anchor, translation, word-detail and score-guide state local. It lays
 * out media, playback options, the sentence list and controls in a column. After the column it
 * draws overlays in this order: score sheet, guide dialog, word popup, translation sheet and word
 * detail sheet, each shown only while its state is set.
 */
@Composable
fun PracticeContent(
    state: PracticeUiState,
    viewModel: PracticeViewModel,
    mode: PracticeMode,
    isRecording: Boolean,
    onModeChange: (PracticeMode) -> Unit,
    onReport: (ReportTarget) -> Unit,
) {
    val context = LocalContext.current
    val isMediaVisible by viewModel.canVideoPlay.collectAsStateWithLifecycle()
    val isPlaying by viewModel.player.playingFlow.collectAsStateWithLifecycle()
    val isLooping by viewModel.isPaused.collectAsStateWithLifecycle()
    val playbackSpeed by viewModel.recorderLevel.collectAsStateWithLifecycle()
    val highlightedIndex by viewModel.highlightedIndex.collectAsStateWithLifecycle()
    // Non-null while a word is selected, and the word actions popup is shown only then.
    val selectedWord = remember { mutableStateOf<WordSelection?>(null) }
    // Bounds of the selected word on screen, passed to the popup position provider as its anchor.
    val anchorBounds = remember { mutableStateOf<Rect?>(null) }
    val translationText = remember { mutableStateOf<String?>(null) }
    val wordDetail = remember { mutableStateOf<WordDetail?>(null) }
    val showScoreGuide = remember { mutableStateOf(false) }
    // Remembered once so the same lambda is reused by the effect, the popup's dismiss request and
    // WordActionsPopup across recompositions. Selection and anchor bounds are always cleared
    // together.
    val dismissWordPopup: () -> Unit = remember {
        {
            selectedWord.value = null
            anchorBounds.value = null
        }
    }

    val media = state.media
    val phase = state.recordingState

    // Any change of sentence, playback or phase closes the word popup
    LaunchedEffect(state.activeSegmentIndex, isPlaying, phase) {
        dismissWordPopup()
    }

    // Recording is toggled only if the user grants the permission. A denial leaves the state
    // unchanged.
    val micPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) viewModel.toggleRecording()
    }
    // Checks RECORD_AUDIO on each tap. If it is already granted, recording toggles right away.
    // Otherwise the system prompt is shown, and the launcher callback toggles on grant.
    val onRecordClick: () -> Unit = {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.toggleRecording()
        } else {
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // 媒体播放器面板
        if (isMediaVisible) {
            showMedia(
                state = state,
                viewModel = viewModel,
                modifier = Modifier.padding(horizontal = Dimens.screenPadding).padding(bottom = 14.dp)
            )
        }

        playbackOptions(
            mode,
            state.playbackRate,
            onModeChange,
            { ScoringCallbacks(2, viewModel)(it) },
            Modifier
                .padding(horizontal = Dimens.screenPadding)
                .padding(bottom = 14.dp)
                .alpha(if (isRecording) 0.45f else 1f),
            !isRecording
        )

        // 字幕/单词面板
        showBottomPanel(
            state = state,
            highlightedIndex = highlightedIndex,
            mode = mode,
            isRecording = isRecording,
            canSelectWords = !isPlaying && phase == ProcessState.IDLE,
            selectedWord = selectedWord.value,
            onWordSelect = { selection ->
                selectedWord.value = selection
                if (selection == null) anchorBounds.value = null
            },
            onWordBounds = { anchorBounds.value = it },
            onSentenceClick = { ScoringCallbacks(3, viewModel)(it) },
            onReport = onReport,
            modifier = Modifier.weight(1f)
        )

        // 控制栏
        practiceControls(
            state.recordingState,
            mode,
            isPlaying,
            isLooping,
            playbackSpeed,
            { viewModel.togglePlayback() },
            onRecordClick,
            { viewModel.toggleRecording() },
            { ScoringFlowAction(viewModel, 2).invoke() }
        )
    }

    // The score sheet stays in composition through both the SCORING and DONE phases and leaves
    // when the phase changes to anything else.
    if (phase == ProcessState.SCORING || phase == ProcessState.DONE) {
        // onWordClick resolves the tapped index through the active segment, then state.words keyed
        // by that segment's id, then getOrNull(index). It passes the word's text to lookUpWord. If
        // any step is null, wordDetail becomes null, which hides the detail sheet instead of
        // showing stale data.
        ScoreSheet(
            state = state,
            viewModel = viewModel,
            onWordClick = { index -> wordDetail.value = state.activeSegment?.let { state.words[it.id]?.getOrNull(index) }?.let { viewModel.lookUpWord(it.text) } },
            onInfoClick = { showScoreGuide.value = true }
        )
    }

    // The guide dialog spans the full width and handles its own insets, because both platform
    // defaults are turned off. It closes from either the dismiss request or its own close
    // callback.
    if (showScoreGuide.value) {
        Dialog(
            onDismissRequest = { showScoreGuide.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
        ) {
            ScoreGuideContent({ showScoreGuide.value = false })
        }
    }

    val selection = selectedWord.value
    if (selection != null) {
        Popup(
            popupPositionProvider = AnchorPopupPositionProvider(15, anchorBounds.value),
            onDismissRequest = dismissWordPopup
        ) {
            WordActionsPopup(selection, viewModel, state, dismissWordPopup, translationText, wordDetail)
        }
    }

    val translation = translationText.value
    if (translation != null) {
        // Picking a word inside the translation sheet first clears the translation, then looks the
        // word up with its sentence text and index. The translation sheet thus hands over to the
        // word detail sheet instead of stacking under it.
        TranslationSheet(
            translation,
            viewModel.languageTag,
            viewModel.nativeLanguage,
            { word, sentenceText, wordIndex ->
                translationText.value = null
                wordDetail.value = viewModel.lookUpWord(word, sentenceText, wordIndex)
            },
            { translationText.value = null }
        )
    }

    val detail = wordDetail.value
    // Clip playback is offered only when the detail has an audioUrl and the media reports
    // hasWordClips. If media is null, the elvis defaults that check to true.
    if (detail != null) {
        WordDetailSheet(
            detail.word,
            viewModel.languageTag,
            viewModel.nativeLanguage,
            detail.audioUrl != null && (media?.hasWordClips ?: true),
            { viewModel.playWordClip(detail) },
            { wordDetail.value = null },
            detail.ipa,
            detail.partOfSpeech,
            detail.definition,
            detail.example
        )
    }
}

/**
 * Screen entry point. It owns the persisted practice mode and the pending report target, notifies
 * the view model when it leaves composition, and switches the body on state.load. The recording
 * glow, the error banner and the report dialog are drawn over everything else.
 */
@Composable
fun PracticeScreen(
    mediaId: String,
    onBack: () -> Unit,
    viewModel: PracticeViewModel = hiltViewModel(),
) {
    SeViewEffect()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Mode is stored in the practice_prefs file under practice.mode, using the mode's key.
    val preferences = remember { context.getSharedPreferences("practice_prefs", Context.MODE_PRIVATE) }
    // Read once per composition lifetime. A missing key, or one matching no PracticeMode entry,
    // falls back to SHADOW.
    val mode = remember {
        val storedKey = preferences.getString("practice.mode", null)
        mutableStateOf(PracticeMode.entries.firstOrNull { it.key == storedKey } ?: PracticeMode.SHADOW)
    }
    val reportTarget = remember { mutableStateOf<ReportTarget?>(null) }

    // PREPARING counts as busy along with RECORDING. This dims the header and playback options and
    // locks list scrolling before capture actually starts.
    val isBusy = state.recordingState == ProcessState.RECORDING || state.recordingState == ProcessState.PREPARING

    // Keyed on Unit, so onScreenDisposed runs exactly once, when the screen leaves composition,
    // and is not rerun by recomposition.
    DisposableEffect(Unit) {
        onDispose { viewModel.onScreenDisposed() }
    }

    Box(Modifier.fillMaxSize().background(Palette.paletteScreenBackground)) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            // 顶部栏
            showHeader(
                text = state.media?.title ?: "",
                flag = isBusy,
                onClick = onBack
            )

            when (val loadState = state.load) {
                is LoadingMedia -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Palette.paletteOutlineTint)
                    }
                }
                is MediaLoadFailed -> {
                    showLoadError(loadState.message) { viewModel.load() }
                }
                is MediaLoaded -> {
                    PracticeContent(
                        state = state,
                        viewModel = viewModel,
                        mode = mode.value,
                        isRecording = isBusy,
                        onModeChange = { newMode ->
                            preferences.edit().putString("practice.mode", newMode.key).apply()
                            mode.value = newMode
                        },
                        onReport = { reportTarget.value = it }
                    )
                }
            }
        }

        // The glow shows only in RECORDING, not PREPARING, and fades in and out over 350 ms.
        AnimatedVisibility(
            visible = state.recordingState == ProcessState.RECORDING,
            enter = fadeIn(tween(350)),
            exit = fadeOut(tween(350))
        ) {
            recordingGlow(Modifier.fillMaxSize())
        }

        // Copied to a local so the null check smart-casts. Tapping the banner asks the view model
        // to dismiss the message.
        val messageRes = state.errorRes
        if (messageRes != null) {
            showTitleLabel(
                text = stringResource(messageRes),
                onClick = { viewModel.dismissMessage() },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }

    // The report dialog sits outside the Box and is shown while a target is set. Submitting passes
    // the captured target together with the chosen reason and comment. Dismissing clears the
    // target.
    val target = reportTarget.value
    if (target != null) {
        ReportDialog(
            target,
            { reason: ReportReason, comment: String -> viewModel.submitReport(target, reason, comment) },
            { reportTarget.value = null }
        )
    }
}

/**
 * Full-height modal sheet for scoring results. Its content is built by ModalSheetContent, which
 * receives the view model, the recording player's flows as State objects and the sheet controls,
 * and the returned composable is invoked at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScoreSheet(
    state: PracticeUiState,
    viewModel: PracticeViewModel,
    onWordClick: (Int) -> Unit,
    onInfoClick: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully and never rest at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val scoreResult = viewModel.recordingPlayer.durationFlow.collectAsStateWithLifecycle()
    val recordingPlaying = viewModel.recordingPlayer.playingFlow.collectAsStateWithLifecycle()
    val recordingProgress = viewModel.recordingPlayer.positionFlow.collectAsStateWithLifecycle()
    val scoreHistory = viewModel.isProcessing.collectAsStateWithLifecycle()
    val showBreakdown = remember { mutableStateOf(false) }
    // The sheet is animated closed first, and cancelRecording runs only when that hide coroutine
    // completes. Cancelling first would remove the sheet from composition mid-animation, because
    // it is shown only in SCORING or DONE.
    val closeSheet: () -> Unit = {
        scope.launch { sheetState.hide() }.invokeOnCompletion { viewModel.cancelRecording() }
    }

    // A swipe or outside tap reaches onDismissRequest after the sheet has already hidden, so
    // cancelRecording is called directly there.
    ModalBottomSheet(
        onDismissRequest = { viewModel.cancelRecording() },
        sheetState = sheetState,
        containerColor = Palette.paletteForeground
    ) {
        ModalSheetContent(
            state,
            viewModel,
            closeSheet,
            onInfoClick,
            recordingProgress,
            scoreResult,
            recordingPlaying,
            scope,
            sheetState,
            onWordClick,
            showBreakdown,
            scoreHistory
        )()
    }
}

// Packs two floats into one long, the first in the high 32 bits
fun packFloats(first: Float, second: Float): Long {
    // toRawBits keeps the exact IEEE bits, including NaN payloads. For example, packFloats(1f, 2f)
    // gives 0x3F800000_40000000.
    val firstBits = first.toRawBits().toLong()
    // The mask stops sign extension. A negative second float has a negative raw Int, and toLong
    // would otherwise fill the upper 32 bits with ones and overwrite first.
    return (second.toRawBits().toLong() and 0xFFFFFFFFL) or (firstBits shl 32)
}

/**
 * Scrollable list of sentence rows that keeps the active sentence centered. Each row gets the
 * shared state, mode, selection and callbacks unchanged.
 */
@Composable
fun showBottomPanel(
    state: PracticeUiState,
    highlightedIndex: Int,
    mode: PracticeMode,
    isRecording: Boolean,
    canSelectWords: Boolean,
    selectedWord: WordSelection?,
    onWordSelect: (WordSelection?) -> Unit,
    onWordBounds: (Rect) -> Unit,
    onSentenceClick: (Int) -> Unit,
    onReport: (ReportTarget) -> Unit,
    modifier: Modifier
) {
    val listState = rememberLazyListState()
    val media = state.media

    // Recenters whenever the active index moves or the segment count changes. This covers segments
    // arriving after the index was already set, which scrollToItem would have ignored as out of
    // range.
    LaunchedEffect(state.activeSegmentIndex, state.segments.size) {
        scrollToItem(listState, state.activeSegmentIndex)
    }
    // Recenters again when recording starts or stops, since user scrolling is disabled only while
    // recording and the list may have been moved by hand.
    LaunchedEffect(isRecording) {
        scrollToItem(listState, state.activeSegmentIndex)
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        userScrollEnabled = !isRecording
    ) {
        itemsIndexed(state.segments) { index, sentence ->
            SentenceRow(
                index,
                sentence,
                state,
                mode,
                highlightedIndex,
                canSelectWords,
                media,
                isRecording,
                selectedWord,
                onSentenceClick,
                onReport,
                onWordSelect,
                onWordBounds
            )
        }
    }
}

// Media section during practice
@Composable
fun showMedia(
    state: PracticeUiState,
    viewModel: PracticeViewModel,
    modifier: Modifier,
) {
    val media = state.media
    val player = viewModel.player.player
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(Dimens.mediaCorner))
    ) {
        if (media?.mediaType == MediaType.VIDEO && player != null) {
            // factory runs once per view instance, while update runs on recomposition. update
            // rebinds the player so a newly created player still reaches the existing PlayerView.
            // The built-in controller is hidden because playback is driven by the practice
            // controls.
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        this.player = player
                        useController = false
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { it.player = player }
            )
        } else {
            MediaThumbnail(media?.thumbnail, Modifier.fillMaxSize())
        }
    }
}

// Brings the item at the index into view and then centers it in the viewport
suspend fun scrollToItem(state: LazyListState, index: Int) {
    // Indices outside the list, including -1, return without scrolling.
    if (index < 0 || index >= state.layoutInfo.totalItemsCount) return
    // An off-screen item is first jumped to without animation, so that its layout info exists for
    // the centering step.
    if (state.layoutInfo.visibleItemsInfo.none { it.index == index }) {
        state.scrollToItem(index)
    }
    // If the item is still not among the visible items, the function returns without the centering
    // animation.
    val itemInfo = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return
    val viewportCenter = (state.layoutInfo.viewportStartOffset + state.layoutInfo.viewportEndOffset) / 2
    // Positive delta scrolls forward. For example, with a 0..1000 viewport (center 500) and an
    // item at offset 700 of size 200, delta is 100 + 700 - 500 = 300.
    val delta = (itemInfo.size / 2 + itemInfo.offset - viewportCenter).toFloat()
    animateScrollBy(state, delta, tween(250))
}

/**
 * Animates a scroll of value pixels as many small scrollBy calls inside one scroll session. It
 * returns the distance actually consumed, which is less than value when the list reaches an edge
 * first.
 */
suspend fun animateScrollBy(
    state: ScrollableState,
    value: Float,
    animationSpec: AnimationSpec<Float>
): Float {
    var previousValue = 0f
    state.scroll(MutatePriority.Default) {
        // Each frame scrolls only the difference between the new animated value and what has been
        // consumed so far. Adding back scrollBy's return means the next frame requests any
        // shortfall again instead of drifting.
        animate(0f, value, animationSpec = animationSpec) { currentValue, _ ->
            previousValue += scrollBy(currentValue - previousValue)
        }
    }
    return previousValue
}

/**
 * Cache for arrowBackIcon. It stays null until the first read.
 */
private var _arrowBack: ImageVector? = null

/**
 * The vector is built on the first read, stored in _arrowBack by also, and every later read
 * returns the cached object. autoMirror flips the arrow in right-to-left layouts.
 */
val arrowBackIcon: ImageVector
    get() = _arrowBack ?: ImageVector.Builder(
        name = "AutoMirrored.Filled.ArrowBack",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(20f, 11f)
            horizontalLineTo(7.83f)
            lineToRelative(5.59f, -5.59f)
            lineTo(12f, 4f)
            lineToRelative(-8f, 8f)
            lineToRelative(8f, 8f)
            lineToRelative(1.41f, -1.41f)
            lineTo(7.83f, 13f)
            horizontalLineTo(20f)
            verticalLineToRelative(-2f)
            close()
        }
    }.build().also { _arrowBack = it }

/**
 * Cache for boltIcon, filled on its first read.
 */
private var _bolt: ImageVector? = null

/**
 * Built once on first access and then served from _bolt. This icon sets no autoMirror, so it is
 * never flipped.
 */
val boltIcon: ImageVector
    get() = _bolt ?: ImageVector.Builder(
        name = "Filled.Bolt",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(11f, 21f)
            horizontalLineToRelative(-1f)
            lineToRelative(1f, -7f)
            horizontalLineTo(7.5f)
            curveToRelative(-0.58f, 0f, -0.57f, -0.32f, -0.38f, -0.66f)
            curveToRelative(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f)
            curveTo(8.48f, 10.94f, 10.42f, 7.54f, 13f, 3f)
            horizontalLineToRelative(1f)
            lineToRelative(-1f, 7f)
            horizontalLineToRelative(3.5f)
            curveToRelative(0.49f, 0f, 0.56f, 0.33f, 0.47f, 0.51f)
            lineToRelative(-0.07f, 0.15f)
            curveTo(12.96f, 17.55f, 11f, 21f, 11f, 21f)
            close()
        }
    }.build().also { _bolt = it }

// Halves both floats packed in the long
fun halvePackedFloats(packed: Long): Long {
    // An arithmetic shift followed by toInt keeps exactly the upper 32 bits as the first float's
    // raw bits.
    val first = Float.fromBits((packed shr 32).toInt()) / 2f
    val second = Float.fromBits((packed and 0xFFFFFFFFL).toInt()) / 2f
    val firstBits = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xFFFFFFFFL) or (firstBits shl 32)
}

/**
 * Cache for emailIcon, filled on its first read.
 */
private var _email: ImageVector? = null

/**
 * Lazily built and cached in _email. The path is two closed subpaths in one path, the outer
 * envelope followed by the inner fold.
 */
val emailIcon: ImageVector
    get() = _email ?: ImageVector.Builder(
        name = "Filled.Email",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(20f, 4f)
            lineTo(4f, 4f)
            curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
            lineTo(2f, 18f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(16f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(22f, 6f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            close()
            moveTo(20f, 8f)
            lineToRelative(-8f, 5f)
            lineToRelative(-8f, -5f)
            lineTo(4f, 6f)
            lineToRelative(8f, 5f)
            lineToRelative(8f, -5f)
            verticalLineToRelative(2f)
            close()
        }
    }.build().also { _email = it }

/**
 * Cache for playArrowIcon, filled on its first read.
 */
private var _playArrow: ImageVector? = null

/**
 * Lazily built and cached in _playArrow. The shape is a single closed triangle.
 */
val playArrowIcon: ImageVector
    get() = _playArrow ?: ImageVector.Builder(
        name = "Filled.PlayArrow",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(8f, 5f)
            verticalLineToRelative(14f)
            lineToRelative(11f, -7f)
            close()
        }
    }.build().also { _playArrow = it }

// Last element of the progression from start to end with the given step
fun alignToStep(start: Int, end: Int, step: Int): Int {
    return when {
        0 < step -> if (start < end) end - modulo(modulo(end, step) - modulo(start, step), step) else end
        0 > step -> if (end < start) end + modulo(modulo(start, -step) - modulo(end, -step), -step) else end
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

/**
 * Remainder that is never negative for a positive divisor. For example, -7 % 3 is -1, which
 * becomes 2.
 */
private fun modulo(value: Int, divisor: Int): Int {
    val remainder = value % divisor
    return if (remainder < 0) remainder + divisor else remainder
}

fun parseCacheControl(headers: Headers): CacheControl {
    var canUseHeaderValue = true
    var headerValue: String? = null
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    for (i in 0 until headers.size) {
        val name = headers.name(i)
        val value = headers.value(i)
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue == null) {
                headerValue = value
            } else {
                canUseHeaderValue = false
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            canUseHeaderValue = false
        } else {
            continue
        }

        var pos = 0
        while (pos < value.length) {
            var tokenEnd = pos
            // A directive name runs up to the next '=', ',' or ';'. For example, in "max-age=60,
            // no-cache" the first name is "max-age".
            while (tokenEnd < value.length && !"=,;".contains(value[tokenEnd])) {
                tokenEnd++
            }
            val directive = value.substring(pos, tokenEnd).trim()
            val parameter: String?
            if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                var parameterStart = tokenEnd + 1
                while (parameterStart < value.length &&
                    (value[parameterStart] == ' ' || value[parameterStart] == '\t')
                ) {
                    parameterStart++
                }
                // A quoted parameter runs to the closing quote, or to the end if none is found,
                // and parsing resumes just past that quote. An unquoted one runs to the next ','
                // or ';' and is trimmed.
                if (parameterStart < value.length && value[parameterStart] == '"') {
                    parameterStart++
                    val closingQuote = value.indexOf('"', parameterStart).let { if (it < 0) value.length else it }
                    parameter = value.substring(parameterStart, closingQuote)
                    pos = closingQuote + 1
                } else {
                    pos = parameterStart
                    while (pos < value.length && !",;".contains(value[pos])) {
                        pos++
                    }
                    parameter = value.substring(parameterStart, pos).trim()
                }
            } else {
                // A name ending at ',' or ';' or at the end of the value has no parameter, so the
                // parser moves one character past the separator.
                pos = tokenEnd + 1
                parameter = null
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = parameter.toNonNegativeInt(-1)
                "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) ->
                    maxStaleSeconds = parameter.toNonNegativeInt(Int.MAX_VALUE)
                "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = parameter.toNonNegativeInt(-1)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }

    // The parsed fields above are what CacheControl.parse gives; its constructor is private.
    return CacheControl.parse(headers)
}

/**
 * Tag constants compared against big-endian ints read from the font buffer.
 */
private const val META_TABLE_TAG = 1835365473
private const val EMJI_TAG = 1164798569
private const val EMJI_TAG_LOWERCASE = 1701669481

/**
 * Walks a big-endian table directory in the mapped buffer to find the entry tagged META_TABLE_TAG.
 * It then scans that table's entries for either EMJI tag and returns a MetadataList positioned
 * over the matching data. Any path that finds no match, or a table count above 100, throws
 * IOException.
 */
@Throws(IOException::class)
fun readMetadata(metadata: MappedByteBuffer): MetadataList {
    // Works on a duplicate so the caller's buffer keeps its own position and byte order while this
    // one is moved and switched to little-endian.
    val byteBuffer = metadata.duplicate()
    byteBuffer.order(ByteOrder.BIG_ENDIAN)
    byteBuffer.position(byteBuffer.position() + 4)
    // The count is read as an unsigned 16-bit value by masking with 65535.
    val result = byteBuffer.short.toInt() and 65535
    if (result > 100) throw IOException("Cannot read metadata.")
    byteBuffer.position(byteBuffer.position() + 6)
    var dataBoxOffset = -1L
    // Each directory record spans 16 bytes: a tag int, 4 skipped bytes, an unsigned offset and 4
    // more skipped bytes. The loop stops at the first record whose tag matches.
    for (i in 0 until result) {
        val boxType = byteBuffer.int
        byteBuffer.position(byteBuffer.position() + 4)
        val boxOffset = byteBuffer.int.toLong() and 4294967295L
        byteBuffer.position(byteBuffer.position() + 4)
        if (META_TABLE_TAG == boxType) {
            dataBoxOffset = boxOffset
            break
        }
    }
    val itemListBoxOffset = dataBoxOffset
    if (-1L != itemListBoxOffset) {
        // This adds (offset - position) to the current position, which amounts to moving to the
        // table's absolute offset.
        byteBuffer.position(byteBuffer.position() + (itemListBoxOffset - byteBuffer.position()).toInt())
        byteBuffer.position(byteBuffer.position() + 12)
        val entryCount = byteBuffer.int.toLong() and 4294967295L
        // Each entry is three ints. The first is compared with the two tags, the second is an
        // offset relative to the table start, and the third is read and discarded to advance.
        for (entryIndex in 0 until entryCount) {
            val childBoxSize = byteBuffer.int
            val childBoxOffset = byteBuffer.int.toLong() and 4294967295L
            byteBuffer.int
            if (EMJI_TAG == childBoxSize || EMJI_TAG_LOWERCASE == childBoxSize) {
                val startOfDataBox = childBoxOffset + itemListBoxOffset
                byteBuffer.position(startOfDataBox.toInt())
                // The data at the matched offset is little-endian. getInt(position) reads the
                // first int without moving the buffer, and that value plus the position is the
                // index passed to __assign.
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val dataBoxSize = byteBuffer.getInt(byteBuffer.position())
                return MetadataList().__assign(dataBoxSize + byteBuffer.position(), byteBuffer)
            }
        }
    }
    throw IOException("Cannot read metadata.")
}

/**
 * Returns a PlayerId for contentPath, and also attaches the platform metrics listener to the
 * player when metrics are enabled.
 */
fun createMetricsSession(
    context: Context,
    player: ExoPlayer,
    areMetricsEnabled: Boolean,
    contentPath: String
): PlayerId {
    val metricsListener = MediaMetricsListener.create(context)
    // When MediaMetricsListener.create returns null, a warning is logged and the PlayerId gets
    // LOG_SESSION_ID_NONE, so no session is linked.
    if (metricsListener == null) {
        Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.")
        return PlayerId(contentPath).apply { logSessionId = LogSessionId.LOG_SESSION_ID_NONE }
    }
    // With metrics disabled the listener is never attached, yet the returned PlayerId still
    // carries its session id.
    if (areMetricsEnabled) {
        player.addAnalyticsListener(metricsListener)
    }
    return PlayerId(contentPath).apply { logSessionId = metricsListener.logSessionId }
}

internal const val flagsNone = 0

internal const val flagsDefault = 0
