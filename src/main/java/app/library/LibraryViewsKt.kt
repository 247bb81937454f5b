/*
 * Builds the add-source bottom sheet and its two forms: uploading a local file and importing a
 * media URL. Both forms read one `AddSourceUiState` snapshot and send every user action back to
 * `ImportViewModel`, so the composables here keep no state of their own. The URL form matches the
 * link's host against a fixed host table. The result decides whether a cookie notice replaces the
 * quality grid. The grid checks each `StreamMode` against the user's tier, then against the
 * preview's formats, to pick the hint shown under it. Size, duration and upload-stage text are
 * formatted by small helpers at the end.
 */
@file:JvmName("LibraryViewsKt")

package app.library

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui4.FeedbackActionHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.library.UploadState
import app.ui.components.PrimaryButton
import app.ui.language.LanguagePicker
import app.ui.addSourceContent
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import coil.compose.AsyncImage
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.dto.SourcePreviewResponse

/** Platforms whose URL import is gated on the user's stored cookies for that platform. */
internal val SUPPORTED_COOKIE_PLATFORMS = setOf("youtube", "tiktok")

/** Known hosts, mapped to the platform they belong to. */
private val hostPlatforms = listOf(
    "youtube.com" to "youtube",
    "youtu.be" to "youtube",
    "vimeo.com" to "vimeo",
    "dailymotion.com" to "dailymotion",
    "dai.ly" to "dailymotion",
    "bilibili.com" to "bilibili",
    "b23.tv" to "bilibili",
    "nicovideo.jp" to "niconico",
    "nico.ms" to "niconico",
    "twitch.tv" to "twitch",
    "spotify.com" to "spotify",
    "soundcloud.com" to "soundcloud",
    "tiktok.com" to "tiktok",
    "twitter.com" to "twitter",
    "x.com" to "twitter",
    "instagram.com" to "instagram",
    "facebook.com" to "facebook",
    "fb.watch" to "facebook",
    "reddit.com" to "reddit",
    "redd.it" to "reddit",
)

/** Platform display labels. */
private val platformLabels = mapOf(
    "youtube" to "YouTube",
    "vimeo" to "Vimeo",
    "dailymotion" to "Dailymotion",
    "bilibili" to "Bilibili",
    "niconico" to "Niconico",
    "twitch" to "Twitch",
    "spotify" to "Spotify",
    "soundcloud" to "SoundCloud",
    "tiktok" to "TikTok",
    "twitter" to "Twitter / X",
    "instagram" to "Instagram",
    "facebook" to "Facebook",
    "reddit" to "Reddit",
)


/**
 * Hosts the sheet and loads the view model's data once when the sheet enters composition.
 * `collectAsState` yields a `State` object that is used two ways: delegated into `state` for the
 * dismiss check here, and passed whole to `addSourceContent`. `addSourceContent` returns a
 * composable lambda, which is invoked right away inside the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddSourceSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSubmitted: () -> Unit,
    onUpgrade: () -> Unit,
    viewModel: ImportViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    // Keyed on `Unit`, so `load()` runs once per entry into composition and not on every
    // recomposition. If the sheet leaves and re-enters composition, it runs again.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // While `state.uploading` is true, dismiss requests from the scrim or back gesture are
    // dropped, so the sheet cannot be closed mid-upload. The value is read when the request
    // arrives, so it is the current flag.
    ModalBottomSheet(
        onDismissRequest = { if (!state.uploading) onDismiss() },
        sheetState = sheetState,
        containerColor = Palette.paletteSheetBackground,
    ) {
        addSourceContent(viewModel, onSubmitted, onUpgrade, uiState)()
    }
}

/**
 * Notice shown in place of the quality options when a platform needs stored cookies the user has
 * not provided. The `platform` text is passed as a format argument to both the title and the body
 * string resources.
 */
@Composable
fun CookieGate(platform: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(Palette.error10)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Palette.paletteWarning,
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(R.string.library_cookie_gate_title, platform),
                color = Palette.paletteAccentPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = stringResource(R.string.library_cookie_gate_body, platform),
                color = Palette.paletteOutlineTint,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Shows an error message in the error colour. The tappable upgrade link is added only when
 * `needsUpgrade` is true, so plain errors appear without it.
 */
@Composable
fun UpgradeBanner(
    message: String,
    needsUpgrade: Boolean,
    onUpgrade: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = message,
            color = Palette.paletteError,
            fontSize = TextSizes.bodySmall,
        )
        if (needsUpgrade) {
            Text(
                text = stringResource(R.string.library_upgrade_now),
                color = Palette.paletteSurfaceTint,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(onClick = onUpgrade),
            )
        }
    }
}

/**
 * Card for the picked file that switches on `state.uploading`. While uploading, it shows the
 * current stage text and a progress bar. Otherwise it shows a ready badge and a remove button, so
 * the file cannot be removed during an upload.
 */
@Composable
private fun FileSummaryCard(
    state: AddSourceUiState,
    file: PickedFile,
    onRemove: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.6f), RoundedCornerShape(Dimens.cornerRadius))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // A null filename is shown as an empty string rather than hiding the line.
                Text(
                    file.filename ?: "",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Palette.paletteAccentPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    formatFileSize(file.sizeBytes),
                    fontSize = 10.5.sp,
                    color = Palette.paletteMutedText,
                )
            }
            // The stage label takes the place of both the ready badge and the close icon, which
            // removes the only remove action while the upload runs.
            if (state.uploading) {
                Text(
                    uploadStatusText(state.uploadStage),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Palette.paletteWarning,
                )
            } else {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Palette.paletteSuccessContainer)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                ) {
                    Text(
                        stringResource(R.string.library_ready),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Palette.paletteSuccess,
                    )
                }
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.library_remove_file),
                    modifier = Modifier.size(20.dp).clickable { onRemove() },
                    tint = Palette.paletteMutedText,
                )
            }
        }
        if (state.uploading) {
            // No `progress` value is passed, so this is the indeterminate form of the indicator.
            // It shows activity, not a percentage.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().height(4.dp).clip(CircleShape),
                color = Palette.paletteWarning,
                trackColor = Color.Black.copy(alpha = 0.08f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
        }
    }
}

/**
 * Shows the fetched preview: an optional thumbnail, the title (falling back to an untitled label)
 * and a one-line metadata row. A check icon at the end marks the URL as resolved.
 */
@Composable
fun SourcePreviewCard(
    preview: SourcePreviewResponse,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Palette.paletteNeutralTint, RoundedCornerShape(Dimens.cornerRadius))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Null or blank thumbnail URLs skip the image, and the text column takes the full width.
        if (!preview.thumbnail.isNullOrBlank()) {
            AsyncImage(
                model = preview.thumbnail,
                contentDescription = null,
                modifier = Modifier.width(64.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                preview.title ?: stringResource(R.string.library_untitled),
                fontSize = TextSizes.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = Palette.paletteAccentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            val playlistLabel = stringResource(R.string.library_playlist)
            // Joins the non-null parts with a middle dot: the platform (if not blank), the
            // formatted duration (if above zero) and the playlist label (if it is a playlist). For
            // example, platform "YouTube", 3 725 000 ms and a playlist give "YouTube · 1:02:05 ·
            // Playlist". If every part is null the string is empty and the row is skipped.
            val meta = listOfNotNull(
                preview.platform?.takeIf { it.isNotBlank() },
                preview.durationMs?.toInt()?.takeIf { it > 0 }?.let { ms ->
                    val totalSeconds = ms / 1000
                    // Worked example: 3 725 000 ms becomes 3725 s, so h = 1, m = (3725 % 3600) /
                    // 60 = 2 and s = 5. A value of 65 000 ms gives h = 0, so the short "1:05" form
                    // is used. Any positive value under 1000 ms shows as "0:00".
                    val h = totalSeconds / 3600
                    val m = (totalSeconds % 3600) / 60
                    val s = totalSeconds % 60
                    if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
                },
                if (preview.isPlaylist) playlistLabel else null,
            ).joinToString(" \u00B7 ")
            if (meta.isNotEmpty()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    meta,
                    fontSize = TextSizes.bodySmall,
                    color = Palette.paletteMutedText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Palette.paletteSuccess,
        )
    }
}

/**
 * One tile in the quality grid. `selected` sets the fill and the radio dot. `enabled` decides
 * between the lock and radio icons, dims the label and blocks clicks. `availability` only picks
 * the second line of text, so it can differ from `enabled`.
 */
@Composable
fun QualityOption(
    format: StreamMode,
    selected: Boolean,
    enabled: Boolean,
    availability: QualityAvailability,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Selected tiles get the primary fill and no border. Unselected tiles get a faint fill plus an
    // outline, applied through `then` so the border is added only in that case.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) Palette.palettePrimary else Color.Black.copy(alpha = 0.04f))
            .then(
                if (selected) Modifier
                else Modifier.border(1.dp, Palette.paletteOutline, RoundedCornerShape(12.dp))
            )
            .clickable(enabled = enabled, onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val contentColor = if (selected) Color.White else Palette.paletteAccentPrimary
        // Disabled tiles show a lock in place of the radio ring. The lock is still tinted white if
        // the tile is both selected and disabled.
        if (!enabled) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = if (selected) Color.White else Palette.paletteMutedText,
            )
        } else {
            // Radio-style indicator
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .border(2.dp, if (selected) Color.White else Palette.paletteOutline, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                if (selected) {
                    Box(Modifier.size(6.dp).clip(CircleShape).background(Color.White))
                }
            }
        }
        Column {
            val label = when (format) {
                StreamMode.AUDIO_ONLY -> stringResource(R.string.library_quality_audio_only)
                StreamMode.VIDEO_360P -> stringResource(R.string.library_quality_video_360p)
                StreamMode.VIDEO_720P -> stringResource(R.string.library_quality_video_720p)
                StreamMode.VIDEO_1080P -> stringResource(R.string.library_quality_video_1080p)
            }
            Text(
                label,
                color = if (!enabled) contentColor.copy(alpha = 0.6f) else contentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Each availability case maps to its own string. For `QualityAvailable`, the size hint
            // is chosen from `availability.quality`, not from `format`, so the two must agree for
            // the label and size to match.
            Text(
                when (availability) {
                    GoldRequired -> stringResource(R.string.library_upgrade_gold_plan)
                    PlatinumRequired -> stringResource(R.string.library_upgrade_platinum_plan)
                    NoVideoTrack -> stringResource(R.string.library_no_video_track)
                    QualityUnavailable -> stringResource(R.string.library_not_available)
                    is QualityAvailable -> when (availability.quality) {
                        StreamMode.AUDIO_ONLY -> stringResource(R.string.library_quality_size_audio_only)
                        StreamMode.VIDEO_360P -> stringResource(R.string.library_quality_size_video_360p)
                        StreamMode.VIDEO_720P -> stringResource(R.string.library_quality_size_video_720p)
                        StreamMode.VIDEO_1080P -> stringResource(R.string.library_quality_size_video_1080p)
                    }
                },
                color = if (selected) Color.White.copy(alpha = 0.7f) else Palette.paletteMutedText,
                fontSize = 10.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Row with the auto-transcribe label, a hint and a switch. `enabled` is passed straight to the
 * switch, and callers turn it off while work is in progress.
 */
@Composable
private fun TranscribeToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.6f), RoundedCornerShape(Dimens.cornerRadius))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                stringResource(R.string.library_transcribe_automatically),
                fontSize = TextSizes.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = Palette.paletteAccentPrimary,
            )
            Text(
                stringResource(R.string.library_transcribe_off_hint),
                fontSize = TextSizes.bodySmall,
                color = Palette.paletteMutedText,
            )
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Palette.paletteSurfaceTint,
            ),
        )
    }
}

/**
 * Upload form. Before a file is picked, it shows a drop zone and tier limits. After a pick, it
 * shows the file card, title field, optional thumbnail, language picker and transcribe toggle. The
 * error banner and upload button always follow. Every edit control is disabled while `uploading`
 * is true.
 */
@Composable
internal fun UploadFormContent(
    state: AddSourceUiState,
    viewModel: ImportViewModel,
    onSubmitted: () -> Unit,
    onUpgrade: () -> Unit,
) {
    // `GetContent` returns null when the user backs out of the picker. That case is ignored, so
    // the current pick is kept.
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.pickFile(uri)
    }
    val thumbnailPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.pickThumbnail(uri)
    }
    val focusManager = LocalFocusManager.current
    val pickedFile = state.picked
    val storageLimit = state.storageCap
    val tier = state.tier
    val uploading = state.uploading
    // Tiers that allow video can pick any file type. Other tiers have the system picker filtered
    // to audio only.
    val mimeType = if (state.tier.canVideo) "*/*" else "audio/*"

    // The storage row appears only when a cap is known. A null used amount is shown as 0, for
    // example "0 KB / 2 GB".
    if (storageLimit != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black.copy(alpha = 0.04f))
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.library_storage_used),
                modifier = Modifier.weight(1f),
                color = Palette.paletteMutedText,
                fontSize = 12.sp,
            )
            Text(
                formatFileSize(state.storageUsed ?: 0L) + " / " + formatFileSize(storageLimit),
                color = Palette.paletteOutlineTint,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    // With no file picked, the whole dashed area launches the file picker with the tier's MIME
    // filter. The caption under it shows the accepted types and the per-file cap.
    if (pickedFile == null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White.copy(alpha = 0.5f))
                .border(1.5.dp, Palette.paletteOutline, RoundedCornerShape(16.dp))
                .clickable { filePicker.launch(mimeType) }
                .padding(vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Filled.UploadFile,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = Palette.paletteSurfaceTint,
            )
            Text(
                stringResource(R.string.library_choose_a_file),
                color = Palette.paletteAccentPrimary,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.SemiBold,
            )
            val fileTypes = if (tier.canVideo) {
                stringResource(R.string.library_file_types_audio_video)
            } else {
                stringResource(R.string.library_file_types_audio_only)
            }
            Text(
                fileTypes + " \u00B7 " +
                    stringResource(R.string.library_up_to_size, formatFileSize(tier.perFileCapBytes)),
                color = Palette.paletteMutedText,
                fontSize = 11.sp,
            )
        }
        // Audio-only tiers get a locked video notice and an upgrade link below the drop zone. This
        // appears only before a file is picked.
        if (!tier.canVideo) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Palette.paletteMutedText,
                    )
                    Text(
                        stringResource(R.string.library_video_upgrade_notice),
                        color = Palette.paletteMutedText,
                        fontSize = 12.sp,
                    )
                }
                Text(
                    stringResource(R.string.library_upgrade_now),
                    modifier = Modifier.clickable(onClick = onUpgrade),
                    color = Palette.paletteSurfaceTint,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    } else {
        // After a pick, removing the file goes through `removePick` on the view model. That clears
        // `state.picked` and brings back the drop zone on the next state update.
        FileSummaryCard(state, pickedFile, onRemove = viewModel::removePick)
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                stringResource(R.string.library_field_title),
                color = Palette.paletteOutlineTint,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Single-line title field disabled during upload. Its change handler is built once per
            // `viewModel` instance through `remember`, so the same handler is reused across
            // recompositions. Pressing Done only clears focus and does not submit.
            OutlinedTextField(
                value = state.title,
                onValueChange = remember(viewModel) { FeedbackActionHandler(1, viewModel, ImportViewModel::class.java, "setTitle", "setTitle(Ljava/lang/String;)V", 0, 3) } as (String) -> Unit,
                modifier = Modifier.fillMaxWidth(),
                enabled = !uploading,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                shape = RoundedCornerShape(Dimens.cornerRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Palette.paletteAccentPrimary,
                    unfocusedTextColor = Palette.paletteAccentPrimary,
                    cursorColor = Palette.paletteSurfaceTint,
                    focusedBorderColor = Palette.paletteSurfaceTint,
                    unfocusedBorderColor = Palette.paletteOutlineVariant,
                ),
            )
        }
        val thumbnail = state.thumbnail
        // The thumbnail is optional. With none set, a link opens an image-only picker. With one
        // set, its name and a remove button are shown instead, and both actions are blocked during
        // upload.
        if (thumbnail == null) {
            Text(
                stringResource(R.string.library_add_custom_thumbnail),
                modifier = Modifier.clickable(enabled = !uploading) { thumbnailPicker.launch("image/*") },
                color = Palette.paletteSurfaceTint,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Palette.paletteSuccess,
                )
                Text(
                    thumbnail.filename ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = Palette.paletteAccentPrimary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.library_remove_thumbnail),
                    modifier = Modifier.size(16.dp).clickable(enabled = !uploading) { viewModel.removeThumbnail() },
                    tint = Palette.paletteMutedText,
                )
            }
        }
        // The language picker is given the loaded list, the current selection and the loading and
        // failed flags. It is enabled only when not uploading. `ensureLoaded` is passed so the
        // picker can request the list itself.
        LanguagePicker(
            state.languages,
            state.selectedLanguage,
            state.languagesLoading,
            state.languagesFailed,
            !uploading,
            viewModel::setLanguage,
            viewModel::ensureLoaded,
        )
        TranscribeToggle(state.autoTranscribe, viewModel::setAutoTranscribe, !uploading)
    }

    // An upload error shows the banner. The upgrade link is shown only when the view model marks
    // the error as needing an upgrade.
    val uploadError = state.uploadError
    if (uploadError != null) {
        UpgradeBanner(uploadError, state.uploadErrorNeedsUpgrade, onUpgrade)
    }
    // During upload, the button text follows the current stage, so the user sees which step is
    // running.
    val buttonText = if (uploading) {
        uploadStatusText(state.uploadStage)
    } else {
        stringResource(R.string.library_upload)
    }
    // The button needs a picked file, a non-blank `resolvedTitle` and no upload already running.
    // The check uses `resolvedTitle`, not the raw `title` field value. `onSubmitted` is passed on
    // so the view model can report completion.
    PrimaryButton(
        text = buttonText,
        onClick = { viewModel.submitUpload(onSubmitted) },
        enabled = pickedFile != null && state.resolvedTitle.isNotBlank() && !uploading,
        loading = state.uploading,
    )
}

/**
 * URL import form. It shows the URL field, then the preview status and card. Next comes either the
 * cookie notice or the quality grid with language and transcribe controls. The error banner and
 * submit button come last. Submit is enabled only by `state.isSubmittable`.
 */
@Composable
internal fun UrlFormContent(
    state: AddSourceUiState,
    viewModel: ImportViewModel,
    onSubmitted: () -> Unit,
    onUpgrade: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val url = state.url
    val submitting = state.submitting
    val preview = state.preview

    // Every keystroke goes to `setUrl`, and the field is not disabled during submit. The URI
    // keyboard is requested, and Done only clears focus.
    OutlinedTextField(
        value = url,
        onValueChange = viewModel::setUrl,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.library_url_placeholder)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
        shape = RoundedCornerShape(Dimens.cornerRadius),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Palette.paletteAccentPrimary,
            unfocusedTextColor = Palette.paletteAccentPrimary,
            cursorColor = Palette.paletteSurfaceTint,
            focusedBorderColor = Palette.paletteSurfaceTint,
            unfocusedBorderColor = Palette.paletteOutlineVariant,
        ),
    )
    if (state.previewing) {
        Text(
            stringResource(R.string.library_fetching_preview),
            color = Palette.paletteMutedText,
            fontSize = TextSizes.bodySmall,
        )
    }
    if (preview != null) {
        SourcePreviewCard(preview)
    }

    // Gated platforms need stored cookies before the quality options are offered
    val platform = detectPlatform(url)
    val cookiePlatforms = state.cookiePlatforms
    // The gate applies only when all of these hold: a platform is detected, it is in
    // `SUPPORTED_COOKIE_PLATFORMS`, the cookie list has loaded, and the platform is missing from
    // it. For example, a youtu.be link with `cookiePlatforms = {"tiktok"}` is gated. A null
    // `cookiePlatforms`, meaning not yet known, never gates.
    val needsCookies = platform != null && platform in SUPPORTED_COOKIE_PLATFORMS &&
        cookiePlatforms != null && platform !in cookiePlatforms

    if (needsCookies) {
        val gatedPlatform = detectPlatform(url) ?: ""
        // The display label falls back to the raw platform key when the labels map has no entry.
        CookieGate(platformLabels[gatedPlatform] ?: gatedPlatform)
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                stringResource(R.string.library_quality_section_title),
                color = Palette.paletteOutlineTint,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // `StreamMode.entries.chunked(2)` lays the modes out two per row. With the four
                // modes handled below, this makes two rows. Each tile gets equal width through
                // `weight(1f)`.
                StreamMode.entries.chunked(2).forEach { rowModes ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        rowModes.forEach { mode ->
                            val selected = state.preset == mode
                            // Whether a tile can be clicked comes from `isPresetAvailable`. The
                            // `availability` computed below only picks the hint text.
                            val enabled = state.isPresetAvailable(mode)
                            // Tier limits are checked first, so a locked tier shows the upgrade
                            // hint even when the media would also lack that quality. The `when` on
                            // `mode.requirement` returns early for video without video rights, or
                            // 1080p without 1080p rights. `NONE` falls through.
                            val availability: QualityAvailability = run {
                                val tier = state.tier
                                when (mode.requirement) {
                                    QualityRequirement.NONE -> Unit
                                    QualityRequirement.VIDEO ->
                                        if (!tier.canVideo) return@run GoldRequired
                                    QualityRequirement.HD_1080 ->
                                        if (!tier.can1080p) return@run PlatinumRequired
                                }
                                // The preview checks run only once a preview exists and only for
                                // video modes. Audio-only skips them, and with no preview every
                                // tier-allowed mode is reported as available.
                                if (preview != null && mode != StreamMode.AUDIO_ONLY) {
                                    if (!preview.hasVideo) return@run NoVideoTrack
                                    // Each mode is compared against the tallest video format in
                                    // the preview. For example, a maximum of 720 marks 1080p as
                                    // `QualityUnavailable` but keeps 360p and 720p available.
                                    val maxHeight = maxResolutionHeight(preview)
                                    val tooLow = when (mode) {
                                        StreamMode.VIDEO_360P -> maxHeight < 360
                                        StreamMode.VIDEO_720P -> maxHeight < 720
                                        StreamMode.VIDEO_1080P -> maxHeight < 1080
                                        else -> false
                                    }
                                    if (tooLow) return@run QualityUnavailable
                                }
                                QualityAvailable(mode)
                            }
                            QualityOption(
                                format = mode,
                                selected = selected,
                                enabled = enabled,
                                availability = availability,
                                onClick = { viewModel.selectQuality(mode) },
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
            }
        }
        // The language picker and transcribe toggle live inside the non-gated branch, so they
        // disappear while the cookie notice is shown. Both are disabled while `submitting`.
        LanguagePicker(
            state.languages,
            state.selectedLanguage,
            state.languagesLoading,
            state.languagesFailed,
            !submitting,
            viewModel::setLanguage,
            viewModel::ensureLoaded,
        )
        TranscribeToggle(state.autoTranscribe, viewModel::setAutoTranscribe, !submitting)
    }

    val urlError = state.urlError
    if (urlError != null) {
        UpgradeBanner(urlError, state.urlErrorNeedsUpgrade, onUpgrade)
    }
    // Submission passes `onSubmitted` to `submitUrl` and shows the loading state from
    // `state.submitting`.
    PrimaryButton(
        text = stringResource(R.string.library_add_source),
        onClick = { viewModel.submitUrl(onSubmitted) },
        enabled = state.isSubmittable,
        loading = state.submitting,
    )
}

internal fun detectPlatform(url: String): String? {
    val host = try {
        Uri.parse(url.trim()).host?.lowercase()
    } catch (_: Exception) {
        null
    } ?: return null
    val bare = host.removePrefix("www.")
    // The first matching table entry wins.
    return hostPlatforms.firstOrNull { (domain, _) ->
        bare == domain || bare.endsWith(".$domain")
    }?.second
}

/**
 * Finds the tallest video height in the preview's formats. Formats with a null or "none" `vcodec`
 * are skipped. The height is the text after the first 'x' in `resolution`: "1920x1080" gives 1080,
 * while a resolution with no 'x' or a non-number is dropped. Null or empty formats give 0, which
 * makes every video mode too low.
 */
internal fun maxResolutionHeight(preview: SourcePreviewResponse): Int {
    return preview.formats?.mapNotNull { fmt ->
        if (fmt.vcodec == null || fmt.vcodec == "none") return@mapNotNull null
        fmt.resolution?.substringAfter('x', "")?.toIntOrNull()
    }?.fold(0) { max, height -> if (height > max) height else max } ?: 0
}

/**
 * Binary units: GB at 2^30 bytes, MB at 2^20, and otherwise whole KB. GB and MB values are rounded
 * to whole numbers, so 1.5 GiB shows as "2 GB". KB uses integer division, so 1023 bytes shows as
 * "0 KB".
 */
private fun formatFileSize(bytes: Long): String = when {
    bytes >= 1.gb -> "%.0f GB".format(bytes.toDouble() / 1.gb)
    bytes >= 1.mb -> "%.0f MB".format(bytes.toDouble() / 1.mb)
    else -> "%d KB".format(bytes / 1024)
}

/**
 * Multiplies as `Long` through the `L` literal, so `1.gb` does not overflow `Int`.
 */
private val Int.gb: Long get() = this * 1_073_741_824L
private val Int.mb: Long get() = this * 1_048_576L

/**
 * Maps the upload stage to its label. A null stage uses the same generic "uploading" text as
 * `UPLOADING`.
 */
@Composable
private fun uploadStatusText(state: UploadState?): String = when (state) {
    null -> stringResource(R.string.library_uploading)
    UploadState.THUMBNAIL -> stringResource(R.string.library_uploading_thumbnail)
    UploadState.UPLOADING -> stringResource(R.string.library_uploading)
    UploadState.VERIFYING -> stringResource(R.string.library_verifying)
    UploadState.FINISHING -> stringResource(R.string.library_finishing)
}
