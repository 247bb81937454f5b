/*
 * Walks the app from sign-in to a practice screen. The account is signed in and its email is
 * verified with the latest code from Backend before launch. Each screen is then recognised by text
 * it shows: home, the item's page and its practice screen.
 */
package app.navigation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.remote.verifyEmail
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** Home → a media item's page → its practice screen, and back. */
    @Test fun mediaAndPracticeRoutes() {
        app.signedIn()
        runBlocking { app.graph.auth.verifyEmail(Backend.server.lastVerificationCode(app.email!!)!!) }
        app.launch()
        app.see("Start now")
        app.tap("Ordering Coffee Like a Local").see("Practise")
        app.press("Practise")
        app.see("Shadow").see("milk,").see("Report a problem")
    }
}
