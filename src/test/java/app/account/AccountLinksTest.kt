/*
 * Taps account rows that open outside pages and reads the intent Robolectric records for each
 * started activity.
 */
package app.account

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.Backend
import testing.scrollTo

/** Rows of the account list that open a page outside the app. */
@RunWith(RobolectricTestRunner::class)
class AccountLinksTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /**
     * Takes the next started activity from the shadow's queue and returns its data URI. If nothing
     * was started, it fails with a dump of the screen.
     */
    private fun opened(): String {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        return intent?.dataString ?: throw AssertionError("no page opened; screen:\n${app.screen()}")
    }

    @Test fun emailPreferencesOpensTheSignedManageLink() {
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).scrollTo("Email preferences").tap("Email preferences")
        // Polls up to 100 times, about 50 ms apart (roughly 5 seconds), calling see between tries
        // so the UI can settle. firstNotNullOfOrNull stops at the first URL that opens.
        val url = (1..100).firstNotNullOfOrNull { runCatching { opened() }.getOrNull() ?: run { app.see("Account"); Thread.sleep(50); null } }
        // The link must point at the test server with a token starting mlt_ and end with the
        // English language tag.
        assertTrue(url, url!!.startsWith(Backend.server.baseUrl() + "email-preferences?token=mlt_"))
        assertTrue(url, url.endsWith("&lang=en"))
    }

    @Test fun termsPrivacyAndStoreRowsOpenTheirPages() {
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).scrollTo("Rate SyroVio").tap("Rate SyroVio")
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvario.syrovio", opened())
        app.scrollTo("Terms of service").tap("Terms of service")
        val terms = opened()
        app.scrollTo("Privacy policy").tap("Privacy policy")
        val privacy = opened()
        // Only checks that both pages use https and differ from each other, not their exact
        // addresses.
        assertTrue(terms + " " + privacy, terms.startsWith("https://") && privacy.startsWith("https://") && terms != privacy)
    }
}
