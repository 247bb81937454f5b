/*
 * Provides three fixed pieces of composable content as functions of a Composer and its changed
 * flags. Modes 0 and 1 draw the same back-arrow icon tinted with the primary accent, and any other
 * mode draws the feedback placeholder in 13sp secondary text. Every branch runs the same skip test
 * before emitting anything, and every branch returns Unit.
 */
package app.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R

class NavigationContentLambda(@JvmField val mode: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        /**
         * These shared instances cover every branch. NAV_BACK and NAV_BACK_ALT render identical
         * output, and FEEDBACK's mode 2 reaches the else branch.
         */
        @JvmField val NAV_BACK = NavigationContentLambda(0)
        @JvmField val NAV_BACK_ALT = NavigationContentLambda(1)
        @JvmField val FEEDBACK = NavigationContentLambda(2)
    }

    /**
     * composer must be a Composer and changed must be a Number; any other argument fails the cast
     * with a ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val composerImpl = composer as Composer; val changedFlags = (changed as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changedFlags and 3) == 2 && composerImpl.skipping) { composerImpl.skipToGroupEnd(); return Unit }
                composerImpl.compose { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.account_nav_back), tint = Palette.paletteAccentPrimary) }
                return Unit
            }
            1 -> {
                val composerImpl = composer as Composer; val changedFlags = (changed as Number).toInt()
                // This is the same test as mode 0: changed 2 while skipping skips, and changed 0,
                // 1 or 3 always renders.
                if ((changedFlags and 3) == 2 && composerImpl.skipping) { composerImpl.skipToGroupEnd(); return Unit }
                composerImpl.compose { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.account_nav_back), tint = Palette.paletteAccentPrimary) }
                return Unit
            }
            else -> {
                val composerImpl = composer as Composer; val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 3) == 2 && composerImpl.skipping) { composerImpl.skipToGroupEnd(); return Unit }
                composerImpl.compose { Text(stringResource(R.string.account_feedback_body_placeholder), color = Palette.paletteTextSecondary, fontSize = 13.sp) }
                return Unit
            }
        }
    }
}
