/*
 * Builds the Compose UI for submitting a media link with an optional note, along with related
 * bottom sheets and a lookup from scoring error codes to string resources. RequestScreen collects
 * the view model's state and keeps the URL and note text in remembered state holders. It shows
 * RequestInputSection until the state is UiState.Success, then RequestReceivedCard. Both branches
 * get a SubmitAction built from the same view model and the same two holders, so those callbacks
 * work on the very values the text fields edit. The sheets, the input section and PillButton hold
 * no request state of their own and report every tap through callbacks.
 */
package app.learning

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.Inbox
import app.discover.search.ErrorState
import app.discover.search.MediaRequestViewModel
import app.discover.search.SubmitAction
import app.discover.search.UiState
import app.ui.components.PrimaryButton
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.ui.theme.Dimens
import app.ui.theme.seCard
import app.ui.theme.seText
import com.dalvario.syrovio.android.R
import java.net.URI
import java.util.Locale

/**
 * The URL and note live here rather than in the view model, so they survive state changes while
 * the screen stays composed but are lost once it leaves composition.
 */
@Composable
fun RequestScreen(
    modifier: Modifier = Modifier,
    onViewRequests: () -> Unit,
    requestViewModel: MediaRequestViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // card only follows state changes while it is visible.
    val state by requestViewModel.state.collectAsStateWithLifecycle()
    // The MutableState objects themselves are kept so they can be handed to SubmitAction. The
    // delegated url and note vars below read and write these same holders, so whatever
    // SubmitAction does with them acts on the values the fields show.
    val urlState = remember { mutableStateOf("") }
    val noteState = remember { mutableStateOf("") }
    var url by urlState
    var note by noteState

    Column(
        modifier = modifier.fillMaxWidth().seCard().padding(18.dp),
    ) {
        Text(
            text = stringResource(R.string.request_card_title),
            color = Palette.ink,
            style = seText(17.sp),
        )
        Text(
            text = stringResource(R.string.request_card_body),
            modifier = Modifier.padding(top = 9.dp),
            color = Palette.ink.copy(alpha = .72f),
            fontSize = 12.5.sp,
            lineHeight = 18.sp,
        )
        // Only Success replaces the form. Every other state, including Loading, Conflict and error
        // states, keeps the form on screen so its spinner or status line can appear.
        if (state is UiState.Success) {
            // The two SubmitAction instances differ only in their first argument, 0 here and 1 for
            // the form. Both reuse the same view model and text holders.
            RequestReceivedCard(
                onRequestAnother = SubmitAction(0, requestViewModel, urlState, noteState),
            )
        } else {
            RequestInputSection(
                text = url,
                onTextChange = { url = it },
                note = note,
                onNoteChange = { note = it },
                state = state,
                onSubmit = SubmitAction(1, requestViewModel, urlState, noteState),
            )
        }
        // The link to the user's own requests is shown in both branches, below either the form or
        // the confirmation.
        Text(
            text = stringResource(R.string.request_view_mine),
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = onViewRequests),
            color = Palette.highlight,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Black,
            style = TextStyles.buttonTextStyle,
        )
    }
}

/**
 * The sheet has three exits. The confirm button calls onDownload, while the cancel text, a swipe
 * down or an outside tap call onDismiss, and the last text calls onDontAskAgain. None of these
 * callbacks hides the sheet itself, so the caller must stop composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadPromptSheet(
    maxCount: Int?,
    dontAskAgain: Boolean,
    onDownload: () -> Unit,
    onDontAskAgain: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetModifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 28.dp, vertical = 20.dp)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = Dimens.sheetCornerRadius, topEnd = Dimens.sheetCornerRadius),
        containerColor = Palette.ink,
        dragHandle = null,
    ) {
        Column(
            modifier = sheetModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.request_download_title),
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black,
                )
                // The body string is run through String.format with maxCount as its single
                // argument, so its placeholder receives the count. A null count is passed to
                // format unchanged.
                Text(
                    text = stringResource(R.string.request_download_body).format(maxCount),
                    color = Color.Black.copy(alpha = .55f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            PrimaryButton(
                text = stringResource(R.string.request_download_confirm),
                onClick = { onDownload() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.request_download_cancel),
                color = Color.Black.copy(alpha = .62f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onDismiss)
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.request_download_auto_download),
                color = Color.Black.copy(alpha = .62f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDontAskAgain() }
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The form is stateless. Text and note belong to the caller and edits flow back through
 * onTextChange and onNoteChange, so the link check below reruns on every keystroke.
 */
@Composable
fun RequestInputSection(
    text: String,
    onTextChange: (String) -> Unit,
    note: String,
    onNoteChange: (String) -> Unit,
    state: UiState,
    onSubmit: () -> Unit,
) {
    // Only an http(s) URL with a host counts as a valid link.
    val trimmed = text.trim()
    val valid = if (trimmed.isEmpty() || trimmed.length > 2048) {
        false
    } else {
        // runCatching turns the URISyntaxException thrown for malformed input, such as a space in
        // the host, into false, so half-typed text just disables the button.
        runCatching {
            val uri = URI(trimmed)
            // Lowercasing with Locale.ROOT keeps "HTTPS" matching on any device locale, including
            // Turkish with its dotted capital I.
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
        }.getOrDefault(false)
    }
    // Derived from state on every recomposition, so the button re-enables as soon as the state
    // leaves UiState.Loading.
    val sending = state is UiState.Loading
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        // The URL field uses a literal placeholder and the URI keyboard layout. The note field
        // takes its placeholder from resources.
        RequestTextField(
            value = text,
            onValueChange = onTextChange,
            placeholder = "https://",
            keyboardType = KeyboardType.Uri,
        )
        RequestTextField(
            value = note,
            onValueChange = onNoteChange,
            placeholder = stringResource(R.string.request_note_placeholder),
            keyboardType = KeyboardType.Text,
        )
        // ErrorState shows its own message text. UiState.Conflict shows a fixed string. Every other
        // state shows no status line.
        if (state is ErrorState) {
            Text(text = state.message, color = Palette.highlight, fontSize = 12.sp)
        } else if (state is UiState.Conflict) {
            Text(text = stringResource(R.string.request_duplicate), color = Palette.ink.copy(alpha = .72f), fontSize = 12.sp)
        }
        // The background follows only valid, so during Loading a valid link keeps the accent color
        // while clicks stay disabled through sending. An invalid link greys the row and blocks
        // clicks even when idle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CircleShape)
                .background(if (valid) Palette.accent else Palette.ink.copy(alpha = .14f))
                .clickable(enabled = valid && !sending, onClick = onSubmit)
                .padding(horizontal = 16.dp, vertical = 13.dp),
            horizontalArrangement = if (sending) Arrangement.Center else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (sending) {
                CircularProgressIndicator(
                    modifier = Modifier.size(17.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                // Label and icon share one color: white on the accent fill, or faded ink on the
                // grey fill.
                val contentColor = if (valid) Color.White else Palette.ink.copy(alpha = .55f)
                Text(
                    text = stringResource(if (valid) R.string.request_send else R.string.request_paste_first),
                    color = contentColor,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.Black,
                    modifier = Modifier.weight(1f),
                    style = TextStyles.buttonTextStyle,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = null,
                    tint = contentColor,
                    modifier = Modifier.size(15.dp),
                )
            }
        }
        Text(
            text = stringResource(R.string.request_helper),
            color = Palette.ink.copy(alpha = .5f),
            fontSize = 11.sp,
            lineHeight = 16.sp,
        )
    }
}

/**
 * The field is a single-line BasicTextField with no border. Its decoration box draws the
 * placeholder behind the input only while value is empty.
 */
@Composable
private fun RequestTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            color = Palette.ink,
            fontSize = 13.5.sp,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        cursorBrush = SolidColor(Palette.highlight),
        decorationBox = { innerTextField ->
            Box {
                if (value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = Color.Black.copy(alpha = .28f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // The decorationBox must call innerTextField for the input to appear. Calling it
                // after the placeholder in the same Box draws the typed text and cursor on top.
                innerTextField()
            }
        },
    )
}

/**
 * The confirmation card in this sheet has its "request another" link wired to onViewRequests, not
 * to a new submission as on RequestScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReceivedRequestSheet(onDismiss: () -> Unit, onViewRequests: () -> Unit) {
    // As with the download prompt, the sheet opens fully, and dismissal only reports through
    // onDismiss.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RequestReceivedCard(onRequestAnother = onViewRequests)
        }
    }
}

/**
 * The card owns no behavior. Its single link calls onRequestAnother, which RequestScreen fills
 * with a SubmitAction and ReceivedRequestSheet fills with onViewRequests.
 */
@Composable
fun RequestReceivedCard(onRequestAnother: () -> Unit) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The tinted row uses the accent color at 16 percent alpha behind the inbox icon and the
        // received message.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Palette.accent.copy(alpha = .16f))
                .padding(horizontal = 14.dp, vertical = 13.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.Inbox,
                contentDescription = null,
                tint = Palette.highlight,
                modifier = Modifier.size(17.dp),
            )
            Text(
                text = stringResource(R.string.request_received),
                color = Palette.ink,
                fontSize = 12.5.sp,
                lineHeight = 18.sp,
            )
        }
        Text(
            text = stringResource(R.string.request_another),
            color = Palette.highlight,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Black,
            modifier = Modifier.clickable(onClick = onRequestAnother),
            style = TextStyles.buttonTextStyle,
        )
    }
}

/**
 * The caller's modifier is applied first, so width and outer padding come from the caller while
 * the height is fixed at 48 dp.
 */
@Composable
fun PillButton(
    text: String,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Clipping before background and clickable makes both the fill and the touch ripple follow the
    // circular shape.
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(CircleShape)
            .background(containerColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = contentColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Black,
            style = TextStyles.buttonTextStyle,
        )
    }
}

/** Maps a scoring error code from the server to its user-facing message. */
@StringRes
fun scoringErrorMessageRes(code: String?): Int = when (code) {
    // Null and any unknown code fall back to the same generic message. Several codes share a
    // message: "vad_silent", "vad_silence" and "no_speech" all map to no speech, while
    // "scorer_failed", "vendor_unavailable" and "storage_error" all map to unavailable. The two
    // clip length codes reuse word practice strings.
    null -> R.string.scoring_error_generic
    "scorer_failed" -> R.string.scoring_error_unavailable
    "clip_too_short" -> R.string.word_practice_error_too_short
    "vad_ratio_low" -> R.string.scoring_error_too_much_silence
    "vad_silent" -> R.string.scoring_error_no_speech
    "invalid_audio" -> R.string.scoring_error_unprocessable
    "audio_undecodable" -> R.string.scoring_error_audio_undecodable
    "vad_silence" -> R.string.scoring_error_no_speech
    "no_speech" -> R.string.scoring_error_no_speech
    "internal_error" -> R.string.scoring_error_internal
    "clip_too_long" -> R.string.word_practice_error_too_long
    "vad_rejected" -> R.string.scoring_error_unprocessable
    "vendor_unavailable" -> R.string.scoring_error_unavailable
    "audio_missing" -> R.string.scoring_error_audio_missing
    "storage_error" -> R.string.scoring_error_unavailable
    else -> R.string.scoring_error_generic
}
