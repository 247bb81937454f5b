/*
 * Tests the paywall against the test server and the testing PlayStore. Purchases are either
 * registered directly with the server or handed to BillingManager as Play would report them. The
 * test then waits for the verify call and lets compose time pass. Cases cover a backed-out
 * purchase and a restore leaving the user free, Play being unavailable, a verified purchase
 * raising the tier, and a token owned by another account being refused with 409.
 */
package paywall

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingManager
import app.di.AppComponent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dalvario.syrovio.SyroVioApp
import com.dalvario.syrovio.data.model.UserTier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.remoteRequest
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import stubs.server.StubServer
import testing.App
import testing.PlayStore
import testing.scrollTo

/** The paywall opened from the library's upgrade link and from Manage plan, against Play's stand-in (testing/PlayStore). */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun openPaywall() = app.apply {
        launch()
        tap("Library").tap("Add source").tap("Upload file").scrollTo("Upgrade now").tap("Upgrade now").see("$7.99")
    }

    /**
     * Refreshes billing from the server before reading the tier, so the tier compared is the
     * server's current one.
     */
    private fun serverTier() = runBlocking { app.graph.syncer.refreshBilling(); app.graph.syncer.billingFlow.value!!.tier }

    private fun buy(token: String) = runBlocking { app.graph.billing.remoteRequest(token, context.packageName, GoogleProductType.SUBSCRIPTION) }

    /** Hands BillingManager a purchase of [token] as Play reports one, and waits for the server's answer to its verification. */
    private fun handIn(token: String): StubServer.Logged {
        val json = """{"orderId":"GPA.1","packageName":"${context.packageName}","productId":"syrovio_gold","purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}"""
        // Takes BillingManager from the application's component, so the handed-in purchase goes
        // through the app's own verification path.
        val billing = ((context as SyroVioApp).generatedComponent() as AppComponent).billingManagerProvider.get() as BillingManager
        compose.runOnIdle {
            // Runs on the UI thread once idle, passing an OK result and one purchase built from
            // the JSON above with a placeholder signature.
            billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(Purchase(json, "sig")))
        }
        val calls = { app.graph.server.requests().filter { it.path().endsWith("billing/google/verify") && it.body().contains(token) } }
        val before = calls().size
        // Polls up to 300 times, 30 ms apart (about 9 s), until a new verify request containing
        // the token appears. last() throws if none arrived.
        repeat(300) { if (calls().size == before) { Thread.sleep(30); app.has("") } }
        return calls().last()
    }

    /** Lets [ms] of the paywall's own time pass, as a person waits. */
    private fun pass(ms: Long) = repeat((ms / 100).toInt()) { compose.mainClock.advanceTimeBy(100); Thread.sleep(50); app.has("") }

    @Test fun plansShowPlayPricesAndABackedOutPurchaseOrARestoreLeavesTheUserFree() {
        app.signedIn().launch()
        // Manage plan's upgrade opens the same paywall as the library's link.
        app.tap("Account").tap("Change plan").see("Manage plan").tap("Upgrade").see("$12.99 / month")
        app.scrollTo("$7.99 / month").press("$7.99 / month") // Play's payment sheet opens and the user backs out
        pass(1000)
        app.scrollTo("Restore purchases").tap("Restore purchases").see("Nothing to restore").tap("OK")
        assertEquals(UserTier.FREE, serverTier())
        app.tap("Close").tap("Account").see(app.email!!).see("Free")
    }

    @Test fun withPlayUnavailableThePaywallSaysSo() {
        PlayStore.unavailable = true
        // The flag is reset in finally so it does not carry into later tests.
        try {
            app.signedIn().launch()
            app.tap("Account").tap("Change plan").tap("Upgrade").see("Google Play billing is unavailable on this device.")
            assertFalse(app.has("bought on our website"))
        } finally { PlayStore.unavailable = false }
    }

    @Test fun aPurchaseHandedInIsVerifiedWithTheServerAndTheTierChanges() {
        app.signedIn()
        openPaywall()
        assertEquals(200, handIn("test-gold-${System.nanoTime()}").status())
        pass(3000) // the paywall closes 1.2 s after the purchase is confirmed
        // On failure, prints the last eight server requests before rethrowing, to show where the
        // flow stopped.
        runCatching { app.see("Add source") }.onFailure { println(app.graph.server.requests().takeLast(8)); throw it }
        assertEquals(UserTier.GOLD, serverTier())
        app.tap("Account").see(app.email!!).see("Gold")
    }

    @Test fun aPurchaseTheServerRefusesGrantsNothing() {
        app.signedIn()
        // Saves this account's tokens, then signs up a second account that buys the token.
        // Restoring the first account's tokens afterwards makes the paywall run as the original
        // user.
        val me = app.graph.tokens()
        val token = "test-gold-${System.nanoTime()}"
        app.graph.signUp()
        buy(token) // the token now belongs to another account
        app.graph.tokenStore.saveTokens(me.first, me.second)
        openPaywall()
        assertEquals(409, handIn(token).status())
        pass(1500)
        app.see("Purchase could not be verified")
        assertEquals(UserTier.FREE, serverTier())
    }
}
