/*
 * Checks the choice between device and cloud scoring. With no model, takes are unavailable locally
 * and no word budget is fetched. With a model, words move to the device once the server's cloud
 * budget reaches zero, or at once under ALWAYS routing. The local-scoring settings read back from
 * shared preferences after a restart.
 */
package com.dalvario.syrovio.scoring.local

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Device
import testing.Graph
import testing.speechWav

/** Which lane scores a take, the device or the cloud, and the local-scoring settings that steer it. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val d = Device(g)

    @Test
    fun withoutAModelTakesAndWordsGoToTheCloud() = runBlocking {
        g.signUp()
        assertSame(ScoringUnavailable, d.state.tryLocalScore(speechWav(1000), "cat-001", "any"))
        assertNull(d.state.fetchWordUsageBudget())
        // In the budget test a zero budget sends words to the device, so false here shows a
        // missing model overrides an empty budget.
        assertFalse(d.state.shouldScoreWordOnDevice(CreditCounter(remainingLocal = 0)))
    }

    @Test
    fun wordsGoToTheDeviceOnceTheServersCloudBudgetIsSpent() = runBlocking {
        g.signUp()
        d.models.ensureInstalled(allowDownload = true)
        val budget = d.state.fetchWordUsageBudget()!!
        // Right after install the server's budget still has words left, so words stay in the
        // cloud.
        assertFalse(d.state.shouldScoreWordOnDevice(budget))
        // each word the cloud scores takes one from the day's budget the server gave
        repeat(budget.remainingLocal!!.toInt()) { budget.consumeSource("azure") }
        assertTrue(d.state.shouldScoreWordOnDevice(budget))
    }

    @Test
    fun alwaysRoutingSendsWordsToTheDeviceWithoutAskingTheServer() = runBlocking {
        g.signUp()
        d.models.ensureInstalled(allowDownload = true)
        // With ALWAYS routing the budget fetch returns null, and a default counter is enough to
        // send the word to the device.
        d.settings.routingFlow.value = CloudLaneMode.ALWAYS
        assertNull(d.state.fetchWordUsageBudget())
        assertTrue(d.state.shouldScoreWordOnDevice(CreditCounter()))
    }

    @Test
    fun settingsAreKeptAcrossARestart() {
        assertTrue(d.settings.enabled.value)
        assertEquals(CloudLaneMode.WHEN_CLOUD_UNAVAILABLE, d.settings.GWRoute.value)
        assertFalse(d.settings.isCellularAllowed)
        // written as the app's settings screen writes them (app/ui4/FeedbackActionHandler)
        d.settings.prefs.edit().putBoolean("localScoring.enabled", false).putBoolean("localScoring.allowsCellular", true)
            .putString("localScoring.routing", CloudLaneMode.ALWAYS.key).apply()
        // A new LocalScoringSettings over the same context reads back the preferences written
        // above rather than the defaults asserted first.
        val restarted = LocalScoringSettings(g.context)
        assertFalse(restarted.enabled.value)
        assertTrue(restarted.isCellularAllowed)
        assertEquals(CloudLaneMode.ALWAYS, restarted.GWRoute.value)
    }
}
