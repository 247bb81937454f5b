/*
 * Provides a save text button in the accent colour, with a semi-bold label taken from resources.
 * @JvmStatic lets Java call show directly on the object.
 */
package app.bundle

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R

object SaveBundleAction {
    /** The save text button; it takes taps only while [enabled]. */
    @JvmStatic
    @Composable
    fun show(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
        // While enabled is false, taps are ignored; the label colour stays the accent set below.
        TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
            Text(stringResource(R.string.mediadetail_save), color = Palette.accent, fontWeight = FontWeight.SemiBold)
        }
    }
}
