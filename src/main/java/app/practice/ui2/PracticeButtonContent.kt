package app.practice.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.util.compose
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvario.syrovio.android.R

/**
 * Provides the labels of two practice chips as enum constants that can be passed directly as a
 * chip's content function. invoke receives the row scope, the chip's content colour, the Composer
 * and an int, ignores the int, and runs Content through app.util.compose. Content switches on the
 * constant. RECORD_AGAIN puts a 16 dp microphone icon before its label, and DONE shows only its
 * label. Both tint with the passed colour at 15 sp bold.
 */
private enum class PracticeButtonContent : (RowScope, Color, Composer, Int) -> Unit {
    RECORD_AGAIN,
    DONE,
    ;

    /** The body of PracticeComposables' lambdas, which a chip calls with its content colour. */
    override fun invoke(scope: RowScope, color: Color, composer: Composer, changed: Int) = composer.compose { with(scope) { Content(color) } }

    @Composable
    fun RowScope.Content(color: Color) {
        when (this@PracticeButtonContent) {
            RECORD_AGAIN -> {
                // The null contentDescription leaves the label text as the only spoken description
                // of the chip.
                Icon(
                    imageVector = Icons.Filled.Mic,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = color,
                )
                Text(
                    stringResource(R.string.word_practice_record_again),
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            DONE -> Text(
                stringResource(R.string.word_practice_done),
                color = color,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
