/*
 * Builds a full-screen practice player in Compose. PracticeScreen collects UI state, playhead
 * position and playing status from a MediaController. It shows either a Media3 PlayerView or the
 * thumbnail, and overlays the subtitle words of the segment under the playhead. A tap shows or
 * hides a top title bar and a bottom control bar. The control bar is built from ProgressBar,
 * SpeedButton, VolumeControl and IconButton, which pass user choices back to the session through
 * callbacks. Screen orientation follows the thumbnail's aspect ratio, loaded with Coil, and calls
 * to onEnterFullscreen and onExitFullscreen bracket the screen's time in composition.
 */
@file:JvmName("PracticeScreenKt")

package app.practice.ui2

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ClosedCaptionOff
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ui.theme.Palette
import playback.PlaybackSessionState
import player.MediaController

/**
 * Speed choices in the order the menu lists them. SpeedButton bolds an entry only on an exact
 * float match with the current rate, so a rate outside this list leaves every entry normal weight.
 */
val playbackSpeeds = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

/**
 * Bottom control bar for the active segment. index is the playhead and offset the segment start,
 * both in ms, and total is the segment length in ms. For example, playhead 12500, start 10000 and
 * length 10000 give current 2500, fraction 0.25 and the label "0:02 / 0:10".
 */
@Composable
fun PracticeControls(
    state: PlaybackSessionState,
    index: Int,
    isPlaying: Boolean,
    total: Int,
    offset: Int,
    isCompact: Boolean,
    showVideo: Boolean,
    onSeek: (Float) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onPlayPause: () -> Unit,
    onSpeedChange: (Float) -> Unit,
    onVolumeChange: (Float) -> Unit,
    volume: Float,
    onToggleSubtitles: () -> Unit,
    onToggleVideo: () -> Unit,
) {
    // A playhead before the segment start counts as 0. A playhead past the end is not capped here,
    // so the time label can exceed total while the bar stays full.
    val current = if (index - offset < 0) 0 else index - offset
    // A zero or negative total gives an empty bar instead of dividing by zero.
    val fraction = if (total > 0) (current.toFloat() / total).coerceIn(0f, 1f) else 0f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.6f))
            .systemBarsPadding()
            .padding(bottom = 12.dp),
    ) {
        // The seek callback receives a fraction from 0 to 1 of the bar width, not a time.
        ProgressBar(fraction, onSeek)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Disabled on the first segment, where activeSegmentIndex is 0.
            IconButton(
                Icons.Filled.SkipPrevious,
                stringResource(R.string.practice_segment_previous),
                state.activeSegmentIndex > 0,
                onPrevious,
            )
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(1.5.dp, Color.White, CircleShape)
                    .clickable(onClick = onPlayPause),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    if (isPlaying) {
                        stringResource(R.string.practice_action_pause)
                    } else {
                        stringResource(R.string.practice_action_play)
                    },
                    modifier = Modifier.size(16.dp),
                    tint = Color.White,
                )
            }
            // Enabled only when a later segment exists. With no segments, size - 1 is -1, so the
            // button stays disabled.
            IconButton(
                Icons.Filled.SkipNext,
                stringResource(R.string.practice_segment_next),
                state.activeSegmentIndex < state.segments.size - 1,
                onNext,
            )
            Text(formatTime(current) + " / " + formatTime(total), color = Color(0xFFD4D4D4), fontSize = 12.sp)
            Spacer(Modifier.weight(1f))
            // The label comes from state.playbackRate, so it shows the session's rate rather than
            // the last menu pick.
            SpeedButton(state.playbackRate, onSpeedChange)
            VolumeControl(volume, onVolumeChange)
            Box(
                modifier = Modifier.size(36.dp).clickable(onClick = onToggleSubtitles),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    if (state.subtitleVisible) Icons.Filled.ClosedCaption else Icons.Filled.ClosedCaptionOff,
                    stringResource(R.string.practice_toggle_subtitles),
                    modifier = Modifier.size(20.dp),
                    tint = if (state.subtitleVisible) Color.White else Color(0xFF737373),
                )
            }
            // PracticeScreen passes isVideo here, so the show and hide video toggle appears only
            // for video media.
            if (isCompact) {
                Box(
                    modifier = Modifier.size(40.dp).clickable(onClick = onToggleVideo),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        if (showVideo) Icons.Filled.Videocam else Icons.Filled.VideocamOff,
                        if (showVideo) {
                            stringResource(R.string.practice_fullscreen_hide_video)
                        } else {
                            stringResource(R.string.practice_fullscreen_show_video)
                        },
                        modifier = Modifier.size(24.dp),
                        tint = if (showVideo) Color.White else Color(0xFF737373),
                    )
                }
            }
        }
    }
}

/**
 * Full-screen player for the session's current media. Tapping anywhere flips the visibility of
 * both overlay bars. While playback runs, the bars hide again after 3 seconds.
 */
@Composable
fun PracticeScreen(session: MediaController, onDismiss: () -> Unit) {
    // The screen recomposes on every position tick, which keeps the progress bar, time label and
    // subtitle highlight in step with playback.
    val uiState by session.uiState.collectAsStateWithLifecycle()
    val positionMs by session.positionFlow.collectAsStateWithLifecycle()
    val isPlaying by session.playingFlow.collectAsStateWithLifecycle()
    val item: MediaItem = uiState.media
    val context = LocalContext.current
    val activity = context as? Activity
    val isVideo = item.mediaType == MediaType.VIDEO
    // Local UI state that lives only while this screen is composed. Volume starts at 1 and is not
    // read back from the session.
    var controlsVisible by remember { mutableStateOf(false) }
    var showVideo by remember { mutableStateOf(true) }
    var volume by remember { mutableFloatStateOf(1f) }

    // Keyed on Unit, so it runs once when the screen first composes. It pairs with the
    // onExitFullscreen call in the dispose effect below.
    LaunchedEffect(Unit) { session.onEnterFullscreen() }

    // Keyed on the thumbnail, so a new item resets the ratio to null until its image loads. Until
    // then, isLandscape is false and portrait is requested.
    var aspectRatio by remember(item.thumbnail) { mutableStateOf<Float?>(null) }
    LaunchedEffect(item.thumbnail) {
        // Example: a 1920×1080 thumbnail gives about 1.78, which is above 1, so landscape is
        // requested.
        aspectRatio = loadAspectRatio(context, item.thumbnail)
    }

    // Wide media is shown in landscape, everything else in portrait
    val isLandscape = aspectRatio?.let { it > 1f } == true
    // When isLandscape changes, the old effect's onDispose runs first and resets to unspecified,
    // then the new orientation is set. Leaving the screen also ends with unspecified. activity is
    // null when the context is not an Activity, and orientation is then left alone.
    DisposableEffect(isLandscape) {
        activity?.requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        onDispose { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }

    // Runs its dispose only when PracticeScreen leaves composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose { session.onExitFullscreen() }
    }

    // Hide the controls again while playback runs
    LaunchedEffect(controlsVisible, isPlaying) {
        // Keyed on both values, so hiding the controls or pausing cancels the pending delay. The
        // controls therefore stay up while paused.
        if (controlsVisible && isPlaying) {
            delay(3000)
            controlsVisible = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(isPlaying) {
                // pointerInput is keyed on isPlaying, so the tap detector restarts each time
                // playback starts or stops.
                detectTapGestures(onTap = { controlsVisible = !controlsVisible })
            },
    ) {
        val mediaPlayer = session.playerController.player
        // The player view is created only when all three hold. Otherwise the thumbnail branch
        // shows, which also covers video with the picture switched off.
        if (isVideo && mediaPlayer != null && showVideo) {
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        player = mediaPlayer
                        // The view's built-in controls are turned off, so only the Compose overlay
                        // drives playback.
                        useController = false
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view -> view.player = mediaPlayer },
                onRelease = { view -> view.player = null },
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Only thumbnails starting with "http" are drawn. Any other value leaves a plain
                // black screen.
                if (item.thumbnail.startsWith("http")) {
                    AsyncImage(
                        model = item.thumbnail,
                        contentDescription = null,
                        modifier = Modifier
                            .widthIn(max = 280.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(22.dp)),
                    )
                }
            }
        }

        // Big centred play button, shown only while paused. indication = null removes the press
        // ripple.
        if (!isPlaying) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { session.togglePlayback() },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.PlayArrow,
                    stringResource(R.string.practice_action_play),
                    modifier = Modifier.size(30.dp),
                    tint = Color.Black,
                )
            }
        }

        // Segments match as half-open ranges [startMs, endMs), so a playhead exactly at one
        // segment's end falls into the next. If ranges overlap, the first match wins. This lookup
        // uses session.segments(), while the control bar below indexes uiState.segments.
        val segment = session.segments().firstOrNull { positionMs >= it.startMs && positionMs < it.endMs }
        // A segment with no entry in uiState.words, or no segment at all, yields an empty list,
        // and then no subtitle box is drawn.
        val words = segment?.let { uiState.words[it.id] } ?: emptyList()
        // Outer box centres the caption; the inner box caps it at 640dp and draws the dark
        // backing.
        if (uiState.subtitleVisible && words.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp)
                    .padding(bottom = if (controlsVisible) 148.dp else 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .widthIn(max = 640.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.Black.copy(alpha = 0.72f))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    SubtitleLine(
                        words = words,
                        positionMs = positionMs,
                        usesWordSpaces = item.usesWordSpaces,
                        highlightCurrent = true,
                    )
                }
            }
        }

        // Top and bottom bars fade in and out together, both driven by controlsVisible.
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CloseButton(item.title, onDismiss)
        }
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // An out-of-range activeSegmentIndex gives null. Total and offset then fall back to 0,
            // and the bar shows empty.
            val currentSegment = uiState.segments.getOrNull(uiState.activeSegmentIndex)
            PracticeControls(
                state = uiState,
                index = positionMs,
                isPlaying = isPlaying,
                total = currentSegment?.let { it.endMs - it.startMs } ?: 0,
                offset = currentSegment?.startMs ?: 0,
                isCompact = isVideo,
                showVideo = showVideo,
                onSeek = { session.seekTo(it) },
                onPrevious = { session.previousSegment() },
                onNext = { session.nextSegment() },
                onPlayPause = { session.togglePlayback() },
                onSpeedChange = { session.setSpeed(it) },
                onVolumeChange = {
                    volume = it
                    session.setVolume(it)
                },
                volume = volume,
                onToggleSubtitles = { session.toggleSubtitles() },
                onToggleVideo = { showVideo = !showVideo },
            )
        }
    }
}

/**
 * Seek bar that reports a fraction from 0 to 1 of its width. A tap reports at once. A drag reports
 * once, when it ends, and a cancelled drag reports nothing.
 */
@Composable
fun ProgressBar(fraction: Float, onClick: (Float) -> Unit) {
    // Both onSizeChanged and pointerInput come after the padding modifier. The measured width and
    // the pointer x therefore share the same inner area, excluding the 20dp side padding.
    var widthPx by remember { mutableFloatStateOf(0f) }
    var dragFraction by remember { mutableStateOf<Float?>(null) }
    // While dragging, the bar follows the finger instead of the playback position
    val shown = dragFraction ?: fraction
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .height(20.dp)
            .onSizeChanged { widthPx = it.width.toFloat() }
            .pointerInput(Unit) {
                // Each gesture checks widthPx > 0, so input before the first measurement is
                // ignored instead of dividing by zero. Positions outside the bar are clamped to 0
                // or 1.
                detectTapGestures { position ->
                    if (widthPx > 0f) onClick((position.x / widthPx).coerceIn(0f, 1f))
                }
            }
            .pointerInput(Unit) {
                // Tap and drag use separate pointerInput blocks so each detector keeps its own
                // gesture loop.
                detectHorizontalDragGestures(
                    onDragStart = { position ->
                        if (widthPx > 0f) dragFraction = (position.x / widthPx).coerceIn(0f, 1f)
                    },
                    onDragEnd = {
                        dragFraction?.let(onClick)
                        dragFraction = null
                    },
                    onDragCancel = { dragFraction = null },
                ) { change, _ ->
                    if (widthPx > 0f) dragFraction = (change.position.x / widthPx).coerceIn(0f, 1f)
                }
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // Grey full-width track. The accent box drawn after it covers the played portion.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(CircleShape)
                .background(Color(0xFF404040)),
        )
        // fillMaxWidth takes the fraction directly. For example, 0.25 fills a quarter of the
        // track.
        Box(
            modifier = Modifier
                .fillMaxWidth(shown)
                .height(4.dp)
                .clip(CircleShape)
                .background(Palette.accent),
        )
    }
}

/**
 * Shows the current rate as a label and opens a menu of playbackSpeeds. Picking an entry reports
 * it and closes the menu. The outer Box anchors the dropdown to the label.
 */
@Composable
fun SpeedButton(speed: Float, onClick: (Float) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        Box(
            modifier = Modifier.size(36.dp).clickable { expanded = true },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                formatSpeed(speed),
                color = Color(0xFFA3A3A3),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            playbackSpeeds.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            formatSpeed(option),
                            fontWeight = if (option == speed) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        onClick(option)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Top bar with the media title and a close button. The title takes the remaining width and is cut
 * to one line with an ellipsis.
 */
@Composable
fun CloseButton(label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.5f))
            .systemBarsPadding()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.Close,
                stringResource(R.string.practice_fullscreen_close_desc),
                modifier = Modifier.size(15.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * When disabled, clicks are ignored and the icon is dimmed to 30% alpha.
 */
@Composable
fun IconButton(icon: ImageVector, description: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(36.dp).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            icon,
            description,
            modifier = Modifier.size(20.dp),
            tint = if (enabled) Color.White else Color.White.copy(alpha = 0.3f),
        )
    }
}

/**
 * A speaker icon that opens a menu holding a slider. Slider's default range is 0 to 1, and onClick
 * fires on every movement, not only on release.
 */
@Composable
fun VolumeControl(level: Float, onClick: (Float) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        Box(
            modifier = Modifier.size(36.dp).clickable { expanded = true },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.VolumeUp,
                stringResource(R.string.practice_volume),
                modifier = Modifier.size(20.dp),
                tint = Color(0xFFA3A3A3),
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            Slider(value = level, onValueChange = onClick)
        }
    }
}

/** A slider for a level from 0 to 1. */
@Composable
fun LevelControl(level: Float, onChange: (Float) -> Unit) {
    Slider(value = level, onValueChange = onChange)
}

// Width / height of the loaded image, or null when it cannot be determined
suspend fun loadAspectRatio(context: Context, path: String): Float? = runCatching {
    val request = ImageRequest.Builder(context)
        .data(path)
        .allowHardware(false)
        .build()
    val loader = context.imageLoader
    // The Coil request is run on the Main.immediate dispatcher.
    val result = withContext(Dispatchers.Main.immediate) { loader.execute(request) }
    // A failed request has no SuccessResult, so the function returns null at once.
    val drawable = (result as? SuccessResult)?.drawable ?: return null
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    // Images without an intrinsic size report 0 or less, so they give null instead of a zero or
    // infinite ratio.
    if (width > 0 && height > 0) width.toFloat() / height else null
}.getOrNull()

/**
 * Formats milliseconds as minutes and zero-padded seconds. For example, 125000 gives "2:05".
 * Negative input shows "0:00", and minutes are not wrapped into hours.
 */
fun formatTime(ms: Int): String {
    val safeMs = if (ms < 0) 0 else ms
    val totalSeconds = safeMs / 1000
    val m = totalSeconds / 60
    val s = totalSeconds % 60
    return String.format("%d:%02d", m, s)
}

/**
 * Trailing zeros and then the dot are trimmed from the float text. For example, 2f becomes "2.0",
 * then "2.", then "2×", while 0.5f stays "0.5×" and 1.25f stays "1.25×".
 */
fun formatSpeed(speed: Float): String = when (speed) {
    1f -> "1×"
    else -> "${speed.toString().trimEnd('0').trimEnd('.')}×"
}
