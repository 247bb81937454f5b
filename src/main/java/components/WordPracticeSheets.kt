/*
 * Shows two modal bottom sheets for word practice. The first lists phoneme scores and has a play
 * button. The second offers the on-device scoring model download. Both pass dismissal to
 * onDismiss, and neither does anything beyond calling its callbacks.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.practice.theme.scoreColor
import app.ui.theme.Palette
import app.ui5.PronunciationSheet
import com.dalvario.syrovio.android.R
import phonemes.PhonemeItem

/** Lists a word result's phonemes with their scores; [onHear] plays the word. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhonemeSheet(items: List<PhonemeItem>, onHear: () -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Rows follow the order of items. An empty list shows only the play button.
            for (item in items) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // The label is wrapped in slashes and set in a serif face. The score beside it
                    // is printed unchanged and coloured by scoreColor.
                    Text("/${item.label}/", color = Palette.textPrimary, fontSize = 17.sp, fontFamily = FontFamily.Serif)
                    Text("${item.score}", color = scoreColor(item.score), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            // Has no content description. The button only calls onHear and leaves playback to the
            // caller.
            IconButton(onClick = onHear) { Icon(Icons.AutoMirrored.Filled.VolumeUp, null, tint = Palette.accent) }
        }
    }
}

/** Offers the on-device scoring model download in the app's offer sheet (PronunciationSheet); [sizeMb] is shown when known. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScorerPromptDialog(sizeMb: Int?, isBackground: Boolean, onAccept: () -> Unit, onDecline: () -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The arguments go in a different order from this function's parameters: isBackground,
        // sizeMb, then onDecline, onDismiss and onAccept. invoke gets the sheet's column scope as
        // its receiver.
        PronunciationSheet(isBackground, sizeMb, onDecline, onDismiss, onAccept).invoke(this)
    }
}
