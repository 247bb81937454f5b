package paywall

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.remote.remoteRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class ManageBillingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun buy(plan: String) = runBlocking {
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
        assertEquals("https://play.google.com/store/account/subscriptions?package=${context.packageName}", shadowOf(context).nextStartedActivity.dataString)
    }
}
