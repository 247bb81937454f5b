package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.practice.theme.scoreColor
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import phonemes.PhonemeItem

/** Lists a word result's phonemes with their scores; [onHear] plays the word. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhonemeSheet(items: List<PhonemeItem>, onHear: () -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            for (item in items) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("/${item.label}/", color = Palette.textPrimary, fontSize = 17.sp, fontFamily = FontFamily.Serif)
                    Text("${item.score}", color = scoreColor(item.score), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            IconButton(onClick = onHear) { Icon(Icons.AutoMirrored.Filled.VolumeUp, null, tint = Palette.accent) }
        }
    }
}

/** Offers the on-device scoring model download; [sizeMb] is shown when known. */
@Composable
fun ScorerPromptDialog(sizeMb: Int?, isBackground: Boolean, onAccept: () -> Unit, onDecline: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onAccept) { Text(stringResource(R.string.ondevice_offer_download)) } },
        dismissButton = { TextButton(onClick = onDecline) { Text(stringResource(R.string.ondevice_offer_dont_ask)) } },
        title = { Text(stringResource(R.string.ondevice_offer_title)) },
        text = {
            val size = if (sizeMb != null) stringResource(R.string.ondevice_offer_size, sizeMb) + " " else ""
            val route = stringResource(if (isBackground) R.string.ondevice_offer_background else R.string.ondevice_offer_wifi)
            Text(stringResource(R.string.ondevice_offer_body) + " " + size + route)
        },
    )
}
