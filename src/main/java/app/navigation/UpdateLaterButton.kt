package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.util.compose
import com.dalvario.syrovio.android.R

object UpdateLaterButton : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Mask 0x11 tests bits 0 and 4 of changed. The text is skipped only when bit 4 alone is
        // set and composer.skipping is true.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the label resource and the composer vary here.
            composer.compose { Text(stringResource(R.string.update_available_later)) }
        }
    }
}
