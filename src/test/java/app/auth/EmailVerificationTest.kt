package app.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextClearance
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** An unverified account meets the gate on a media page; a wrong code shows the error, the emailed one opens the page. */
    @Test fun emailGateBlocksMediaUntilTheCodeIsEntered() {
        val email = app.signedIn().email!!
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/m/cat-001")))
        app.see("Enter the code").see(email)
        app.type("Enter the code", "000000")
        app.see("HTTP 400")
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        app.type("Enter the code", Backend.server.lastVerificationCode(email)!!)
        app.see("Morning Routines of Busy People")
    }
}
