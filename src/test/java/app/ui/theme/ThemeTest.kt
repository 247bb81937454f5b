/*
 * Checks the app's theming under Robolectric in three ways. Content wrapped in SeTheme must read
 * the Palette colours and the Typography default font through MaterialTheme. A toast raised on the
 * activity's state holder must appear and be gone after 3.5 s of compose time. The score colour
 * helpers must map scores to the band colours.
 */
package app.ui.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.TextStyle
import app.toast.Icon2
import app.util.AppHelpers
import com.dalvario.syrovio.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.App

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun aScreenUnderTheThemeGetsTheAppsColoursAndType() {
        var colors: ColorScheme? = null
        var body: TextStyle? = null
        // MaterialTheme values can only be read inside composition, so the lambda copies them into
        // the outer vars. waitForIdle then makes sure composition has run before the asserts
        // dereference them.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SeTheme { colors = MaterialTheme.colorScheme; body = MaterialTheme.typography.bodyLarge; Text("x") }
        }
        compose.waitForIdle()
        assertEquals(Palette.primary, colors!!.primary)
        assertEquals(Palette.background, colors!!.background)
        assertEquals(Typography.defaultStyle.fontFamily, body!!.fontFamily)
    }

    @Test fun aToastShowsOverTheScreenAndGoesAway() {
        val app = App(compose).signedIn()
        app.launch().onActivity { it.stateHolder!!.show(R.string.ondevice_toast_downloading, Icon2.DOWNLOAD) }
        app.see("Downloading the scoring model")
        // Advancing the compose clock by 3500 ms and then waiting for idle runs the toast's
        // timeout without a real wait. The check passes only if the toast hides within that time.
        compose.mainClock.advanceTimeBy(3500)
        compose.waitForIdle()
        assertEquals(false, app.has("Downloading the scoring model"))
    }

    @Test fun scoreColoursFollowTheBands() {
        // Tracing the cases: 85 gives success, 84 and 65 give warning, and 64 gives danger, so the
        // foregrounds split at 85 and 65. The background check below uses the same edges.
        assertEquals(listOf(Palette.success, Palette.warning, Palette.warning, Palette.danger), listOf(85, 84, 65, 64).map { AppHelpers.getScoreForeground(it) })
        assertEquals(listOf(Palette.successBackground, Palette.warningBackground, Palette.dangerBackground), listOf(85, 65, 64).map { AppHelpers.getScoreBackground(it) })
    }
}
