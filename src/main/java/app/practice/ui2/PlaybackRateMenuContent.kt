/*
 * Builds the rows of a playback-rate dropdown. An enum constant picks which list of speeds to
 * show, and its Content extension emits one menu item per speed into the caller's ColumnScope. The
 * item whose speed equals currentRate gets semi-bold text and a check icon. A click reports the
 * speed to onRateSelected and then closes the menu by writing false into the shared expanded
 * state.
 */
package app.practice.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

private enum class PlaybackRateMenuContent {
    PLAYBACK,
    EVALUATION,
    ;

    @Composable
    fun ColumnScope.Content(
        onRateSelected: (Float) -> Unit,
        currentRate: Float,
        expanded: MutableState<Boolean>,
    ) {
        // Qualifying this with the enum name selects the constant instead of the ColumnScope
        // receiver. The two branches differ only in their source list, playbackSpeeds or
        // speedOptions.
        when (this@PlaybackRateMenuContent) {
            // The highlight uses exact Float equality, so a rate such as 1.05f that matches no
            // list entry leaves every item unmarked.
            PLAYBACK -> playbackSpeeds.forEach { speed ->
                DropdownMenuItem(
                    text = {
                        Text(
                            "${speed}x",
                            fontWeight = if (speed == currentRate) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        onRateSelected(speed)
                        expanded.value = false
                    },
                    trailingIcon = {
                        if (speed == currentRate) {
                            Icon(Icons.Rounded.Check, contentDescription = null)
                        }
                    },
                )
            }
            EVALUATION -> speedOptions.forEach { speed ->
                DropdownMenuItem(
                    text = {
                        Text(
                            "${speed}x",
                            fontWeight = if (speed == currentRate) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        onRateSelected(speed)
                        expanded.value = false
                    },
                    trailingIcon = {
                        if (speed == currentRate) {
                            Icon(Icons.Rounded.Check, contentDescription = null)
                        }
                    },
                )
            }
        }
    }
}
