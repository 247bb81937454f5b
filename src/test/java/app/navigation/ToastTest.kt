/*
 * Checks the on-device scoring offer on a media page opened through a view link. Taking the offer
 * shows a download toast while the page stays visible, and a tap on the toast removes it. The
 * device's supported ABIs are changed during the test and written back afterwards.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.remote.verifyEmail
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import testing.arm64Phone
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class ToastTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    /**
     * Kept before any test runs so restoreAbis can write the same array back, and an ABI change
     * made in one test does not reach later tests.
     */
    private val abis = Build.SUPPORTED_ABIS

    @After fun restoreAbis() = ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", abis)

    /** On an arm64 phone the media page offers on-device scoring; taking it shows a toast over the page, a tap dismisses it. */
    @Test fun toastShowsOverTheScreen() {
        arm64Phone()
        app.signedIn()
        // The double !! fails the test at once if there is no email or no verification code to
        // use.
        runBlocking { app.graph.auth.verifyEmail(Backend.server.lastVerificationCode(app.email!!)!!) }
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/m/cat-001")))
        app.see("Score on your phone").press("Download").see("Downloading the scoring model")
        // The item's title is still present, so the toast lies over the page rather than replacing
        // it.
        assertTrue(app.has("Morning Routines of Busy People"))
        app.tap("Downloading the scoring model")
        assertFalse(app.has("Downloading the scoring model"))
    }
}
