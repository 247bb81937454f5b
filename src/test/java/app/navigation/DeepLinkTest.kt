/*
 * Launches the app with view intents and checks where each path lands: m/<id> opens the media
 * page, and discover/category and discover/tag open search filtered by that facet. verified signs
 * in and confirms the email with the backend's code before any launch. The last test clears the
 * tokens first, so the media link has to wait until the user signs in.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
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
class DeepLinkTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /**
     * Returns the signed-in App after verifying its email, so launch can be chained.
     */
    private fun verified() = app.signedIn().also { runBlocking { it.graph.auth.verifyEmail(Backend.server.lastVerificationCode(it.email!!)!!) } }
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/$path"))

    @Test fun mediaLinkOpensTheMediaPage() {
        verified().launch(link("m/cat-001"))
        app.see("Morning Routines of Busy People").see("Practise")
    }

    @Test fun categoryLinkOpensSearchOnTheCategory() {
        verified().launch(link("discover/category/lifestyle"))
        // The filter chip shows the category's name with a ✕ next to it.
        app.see("Request a video").see("lifestyle ✕").see("1 result")
    }

    @Test fun tagLinkOpensSearchOnTheTag() {
        verified().launch(link("discover/tag/habits"))
        app.see("Request a video").see("#habits ✕").see("1 result")
    }

    /** A media link met while signed out waits for the sign-in. */
    @Test fun mediaLinkWaitsForSignIn() {
        val email = verified().email!!
        // Clearing the tokens signs out while the account stays on the backend.
        app.graph.tokenStore.clear()
        app.launch(link("m/cat-001"))
        app.type("Email", email).type("Password", "secret-pass").press("Sign in")
        // After sign-in, the app opens the media item the link asked for.
        app.see("Morning Routines of Busy People")
    }
}
