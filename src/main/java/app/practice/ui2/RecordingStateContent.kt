/*
 * While recording, shows listeningIndicator, which gets the input level and the stop and cancel
 * callbacks. Otherwise it shows a row of settingRow buttons spaced 9 dp apart. The listen button
 * is always present. The record button appears only when listenMode is not ORIGINAL. The layout is
 * chosen only from isRecording.
 */
package app.practice.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import app.ui.theme.Palette

/** Swaps the listen/record controls for the recording indicator while recording. */
@Composable
private fun AnimatedContentScope.RecordingStateContent(
    isRecording: Boolean,
    level: Float,
    onStopRecording: () -> Unit,
    onCancelRecording: () -> Unit,
    isListening: Boolean,
    onListenClick: () -> Unit,
    listenMode: PracticeMode,
    recordingState: ProcessState,
    onRecordClick: () -> Unit,
    showHint: Boolean,
) {
    if (isRecording) {
        listeningIndicator(level, onStopRecording, onCancelRecording)
    } else {
        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The flag passed is true only while not listening. The icon is Close while listening
            // and PlayArrow otherwise, drawn at full opacity when showHint is set and at 0.6 alpha
            // when it is not.
            settingRow(
                Palette.inkColor,
                !isListening,
                onListenClick,
                Modifier.weight(1f),
            ) {
                Icon(
                    imageVector = if (isListening) Icons.Rounded.Close else Icons.Rounded.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.alpha(if (showHint) 1f else 0.6f),
                )
            }
            if (listenMode != PracticeMode.ORIGINAL) {
                val isPreparing = recordingState == ProcessState.PREPARING
                // The flag is true only in IDLE, so it is false in PREPARING and every other
                // state. While preparing, the accent colour drops to 0.6 alpha and the icon
                // switches from Add to Refresh.
                settingRow(
                    Palette.accentColor.copy(alpha = if (isPreparing) 0.6f else 1f),
                    recordingState == ProcessState.IDLE,
                    onRecordClick,
                    Modifier.weight(1f),
                ) {
                    Icon(
                        imageVector = if (isPreparing) Icons.Rounded.Refresh else Icons.Rounded.Add,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
