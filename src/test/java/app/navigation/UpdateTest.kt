/*
 * Checks how the app reacts to a client version policy set on Backend before launch. With both
 * values set, only the update screen shows. With only the second value set, a banner offers the
 * update. It can be dismissed for that version, or it opens a download page or the store page,
 * depending on the recorded install source. Each test starts with no install source, and the
 * policy is cleared afterwards so later launches are not gated.
 */
package app.navigation

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Installed outside the store (a test package has no install source until one is set). */
    @Before fun sideloaded() = shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)

    /**
     * Backend.server is reached through a shared object, so a policy left set here would still
     * apply to the next test's launch.
     */
    @After fun noGate() = Backend.server.setClientVersionPolicy(null, null)

    @Test fun belowTheMinimalVersionOnlyTheUpdateScreenShows() {
        app.signedIn()
        // Set after sign-in but before launch, so the version check meets the policy as the app
        // starts.
        Backend.server.setClientVersionPolicy("9.0.0", "9.0.0")
        app.launch()
        app.see("9.0.0").see("Update")
        // The home screen's button must not appear behind the update screen.
        assertFalse(app.has("Start now"))
    }

    @Test fun optionalUpdateLaterIsRemembered() {
        Backend.server.setClientVersionPolicy(null, "9.0.0")
        app.signedIn().launch()
        app.see("Update available").tap("Later")
        assertFalse(app.has("Update available"))
        // Later writes the dismissed version into the se_session preferences, which is how the
        // banner knows not to show again for that version.
        assertEquals("9.0.0", context.getSharedPreferences("se_session", Context.MODE_PRIVATE).getString("dismissed_update_version", null))
    }

    @Test fun downloadOpensTheDownloadPageOutsideTheStore() {
        Backend.server.setClientVersionPolicy(null, "9.0.0")
        app.signedIn().launch()
        app.see("outside Google Play").press("Download latest")
        // nextStartedActivity holds the intent the app fired. With no install source, the app
        // opens the download page.
        assertEquals("https://downloads.example/android/download", shadowOf(context).nextStartedActivity?.dataString)
    }

    @Test fun updateOpensTheStoreWhenInstalledFromIt() {
        // Replaces the @Before setting with the store's package as the install source, so Update
        // must lead to the store's details page for this package.
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, "com.android.vending", "com.android.vending")
        Backend.server.setClientVersionPolicy(null, "9.0.0")
        app.signedIn().launch()
        app.see("Update available").press("Update")
        assertEquals("market://details?id=${context.packageName}", shadowOf(context).nextStartedActivity?.dataString)
    }
}
