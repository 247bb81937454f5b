/*
 * Renders the inside of a play control from two captured flags. While isPlaying is true only an
 * 18.dp spinner is drawn, otherwise a 22.dp icon and a label are drawn, both chosen by isPaused.
 * Each branch sits in its own replace group, so flipping isPlaying swaps the whole branch content.
 */
package app.practice.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * Draws either the progress indicator alone or an icon plus label, depending on the two playback
 * flags.
 */
class PlayPauseButtonLambda(isPlaying: Boolean, isPaused: Boolean) : Function2<Any?, Any?, Any?> {
    @JvmField val `$isPlaying`: Boolean = isPlaying
    @JvmField val `$isPaused`: Boolean = isPaused

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val `$composer` = obj as Composer
        // Skips only when the low two bits equal 2 and the composer allows skipping. Any other
        // flag value redraws.
        if (((obj2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val isPlaying = this.`$isPlaying`
            val modifier = Modifier
            if (isPlaying) {
                // The two branches use different group keys, so the spinner slots and the
                // icon-and-label slots are never confused when isPlaying changes.
                `$composer`.startReplaceGroup(-1380588595)
                val color = Palette.onInkColor
                // The spinner gets no progress value, and 2.dp is passed as its stroke width.
                `$composer`.compose { CircularProgressIndicator(Modifier.size(18.dp), color, 2.dp) }
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(-1380413569)
                val isPaused = this.`$isPaused`
                // isPaused selects both the pause icon and the pause text; otherwise the play
                // icon and the play-segment text.
                val icon = if (isPaused) Icons.Filled.Pause else Icons.Filled.PlayArrow
                val color = Palette.onInkColor
                `$composer`.compose { Icon(icon, null, modifier.size(22.dp), color) }
                // The same isPaused test chooses the string, so the icon and the label always
                // agree.
                val label = `$composer`.compose { stringResource(if (isPaused) R.string.practice_action_pause else R.string.practice_play_segment) }
                val style = TextStyles.bodyTextStyle
                // The label reuses the icon's on-ink colour.
                `$composer`.compose { Text(label, color = color, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, style = style) }
                `$composer`.endReplaceGroup()
            }
        }
        return Unit
    }
}
