package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.util.compose
import com.dalvario.syrovio.android.R

class UpgradeButton(
    private val updateAvailable: Boolean
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(s: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text: String
            // Each branch starts a replace group with its own key and ends it. Keep the keys
            // distinct and each start/end pair balanced when adding branches.
            if (updateAvailable) {
                composer.startReplaceGroup(-844472430)
                text = composer.compose { stringResource(R.string.update_available_action) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-844470062)
                text = composer.compose { stringResource(R.string.upgrade_download_latest) }
                composer.endReplaceGroup()
            }
            // Only the text differs between the two states. Every other argument matches
            // UpdateLaterButton.
            composer.compose { Text(text) }
        }
    }
}
