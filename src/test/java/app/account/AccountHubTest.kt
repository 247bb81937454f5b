/*
 * Checks the account tab for a signed-in test user, then runs sign-out end to end, including that
 * the stored access token is cleared.
 */
package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class AccountHubTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun showsTheSignedInProfileAndSignsOutAfterConfirming() {
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).see(app.email!!.substringBefore('@')).see("Free")
        app.scrollTo("Sign out").tap("Sign out").see("Cancel")
        // Once the confirm dialog is open, two "Sign out" nodes exist; the test clicks the last
        // clickable one, expecting it to be the dialog's confirm button.
        compose.onAllNodes(hasText("Sign out") and hasClickAction()).onLast().performClick()
        app.see("Password")
        assertNull(app.graph.tokenStore.getAccessToken())
    }
}
