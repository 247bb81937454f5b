package app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.components.CircleIconButton
import app.ui.theme.Palette
import com.dalvario.syrovio.data.model.PhonemeScore
import com.dalvario.syrovio.data.model.WordScore

/** The pieces of a word's score card: its header and one row per phoneme. */
object WordScoreViews {
    /** The word, its score and a button that plays it. */
    @Composable
    fun wordScoreHeader(wordScore: WordScore, onPlay: () -> Unit) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(wordScore.text, color = Palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text("${wordScore.score}", color = Palette.accent, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            CircleIconButton(Icons.Filled.PlayArrow, null, onPlay, filled = false)
        }
    }

    /** One phoneme and its score. */
    @Composable
    fun phonemeRow(phoneme: PhonemeScore) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(phoneme.phoneme, color = Palette.textPrimary, fontSize = 15.sp)
            Text("${phoneme.score}", color = Palette.textSecondary, fontSize = 15.sp)
        }
    }
}
