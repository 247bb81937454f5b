/*
 * Robolectric UI tests of where the app starts. Signed out, it shows the sign-in fields. Signed
 * in, it lands on home, and each bottom-bar tab opens its own screen.
 */
package app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun signedOutStartsAtSignIn() {
        app.launch()
        app.see("Email").see("Password")
    }

    @Test fun signedInStartsAtHomeAndTheBottomBarReachesEachTab() {
        app.signedIn().launch()
        app.see("Start now")
        app.tap("Search").see("Request a video")
        app.tap("Library").see("Add source")
        app.tap("Report").see("Day streak")
        app.tap("Account").see("Edit profile")
        // Ending on Home checks that the bar also leads back to the first tab.
        app.tap("Home").see("Start now")
    }
}
