/*
 * Drives the account and plan screens through Compose UI tests against the test server. One test
 * buys a Play plan and checks the plan details and the link to Play's subscriptions page. One
 * cancels a web subscription with a reason and resumes it, checking the server calls made. One
 * checks that the tier shown changes when the server pushes billing.updated over the session
 * socket.
 */
package paywall

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.remote.remoteRequest
import com.dalvario.syrovio.data.remote.dto.CreateSourceRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.scrollTo
import testing.seedMedia

@RunWith(RobolectricTestRunner::class)
class ManageBillingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun buy(plan: String) = runBlocking {
        // Registers a subscription purchase with the server for this app's package. The token
        // embeds the plan name and a nanosecond stamp so each call is distinct.
        app.graph.billing.remoteRequest("test-$plan-${System.nanoTime()}", context.packageName, GoogleProductType.SUBSCRIPTION)
    }

    @Test fun showsThePlanAndPaymentsAndSendsAPlayPlanToPlay() {
        app.signedIn()
        buy("gold")
        app.launch()
        app.tap("Account").see(app.email!!).see("Gold").tap("Change plan").see("Manage plan").see("Gold")
        app.scrollTo("SyroVio gold monthly").see("$7.99")
        app.scrollTo("Subscription").tap("Subscription").see("Managed by Google Play")
        app.scrollTo("Open Google Play subscriptions").tap("Open Google Play subscriptions")
        // Tapping the link starts an activity, which Robolectric records. Its data must be Play's
        // subscriptions page for this package.
        assertEquals("https://play.google.com/store/account/subscriptions?package=${context.packageName}", shadowOf(context).nextStartedActivity.dataString)
    }

    @Test fun cancelsAWebPlanWithAReasonAndResumesIt() {
        app.signedIn()
        app.graph.server.subscribeOnWeb(app.email!!, "gold")
        app.launch()
        // Records the request count so the checks below see only the calls made by this cancel and
        // resume.
        val mark = app.graph.server.requests().size
        app.tap("Account").see("Gold").tap("Change plan").scrollTo("Cancel your plan").tap("Cancel plan")
        app.tap("It's too expensive")
        compose.onNode(hasSetTextAction()).performTextInput("Prices went up")
        app.press("Continue").see("Confirm cancellation").see("Prices went up")
        // The confirmation screen holds more than one clickable "Cancel plan" node. The last one
        // is taken as the confirm button, scrolled into view and clicked.
        compose.onAllNodes(hasText("Cancel plan") and hasClickAction()).apply { get(fetchSemanticsNodes().size - 1).performScrollTo().performClick() }
        app.see("Cancellation scheduled").tap("Resume subscription").see("Cancel your plan")
        val sent = app.graph.server.requests().drop(mark).filter { it.path().contains("billing/subscription/") }
        // The two calls must end in cancel and then uncancel, each answered 204. The cancel body
        // must carry the reason code and the text typed earlier, and the body is printed if the
        // assert fails.
        assertEquals(listOf("cancel" to 204, "uncancel" to 204), sent.map { it.path().substringAfterLast('/') to it.status() })
        assertTrue(sent[0].body(), sent[0].body().contains("\"reason_code\":\"too_expensive\"") && sent[0].body().contains("Prices went up"))
    }

    @Test fun theTierChangesOnScreenWhenTheServerSendsBillingUpdated() {
        app.signedIn()
        // Seeds a source whose media is marked downloading so the library lists it under
        // PROCESSING.
        seedMedia(runBlocking { app.graph.api.createSource(CreateSourceRequest("https://example.com/city-walks")) }.mediaId, "status" to "downloading")
        app.launch()
        app.tap("Account").see(app.email!!).see("Free")
        app.tap("Library").tap("PROCESSING").see("City walks") // an item in progress opens the session socket
        buy("platinum") // the server sends billing.updated on that socket
        app.tap("Account").see("Platinum")
    }
}
