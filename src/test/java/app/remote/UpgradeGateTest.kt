/*
 * Checks SessionManager's client-version gates against the server's version policy, which takes a
 * minimum and a latest version and is reset after each test. session() builds a manager and blocks
 * until its start-up version check job has finished. The state flows therefore already reflect the
 * check when the tests read them.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.data.remote.AuthEvent
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph

/** The client-version gates through SessionManager: the 426 answer and the client-version check it runs at start. */
@RunWith(RobolectricTestRunner::class)
class UpgradeGateTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())

    /**
     * versionCheck is nullable; the !! asserts that construction started the check.
     */
    private fun session() = SessionManager(g.context, g.tokenStore, g.profiles, g.socket, g.syncer, RemoteServices(g.api, g.gson), g.bus)
        .also { runBlocking { it.versionCheck!!.join() } }

    @After
    fun noGate() = g.server.setClientVersionPolicy(null, null)

    @Test
    fun upgradeRequiredAnswerStopsTheSession() = runBlocking {
        g.signUp()
        val session = session()
        // The minimum is raised after the session has started, so the start-up check passes and
        // the gate appears on the next API call instead.
        g.server.setClientVersionPolicy("9.0.0", null)
        val refused = runCatching { apiCall(g.gson) { g.api.getMe() } }.exceptionOrNull() as NetworkException.Http
        assertEquals(426 to "client_upgrade_required", refused.statusCode to refused.code)
        assertEquals(AuthEvent.UpgradeRequired("9.0.0"), g.bus.events.first())
        // The session state changes asynchronously after the 426, so the test waits up to five
        // seconds for UpgradeRequired.
        assertEquals(UpgradeRequired("9.0.0", null, null), withTimeout(5_000) { session.sessionStateFlow.first { it is UpgradeRequired } })
    }

    @Test
    fun versionBelowTheMinimumForcesTheUpdate() {
        // At start the session must be in UpgradeRequired, carrying the minimum version and an
        // update message that names the latest version.
        g.server.setClientVersionPolicy("2.0.0", "2.1.0")
        val state = session().sessionStateFlow.value
        assertEquals(UpgradeRequired("2.0.0", "Update available", "Version 2.1.0 is out."), state)
    }

    @Test
    fun newerVersionIsOfferedUntilDismissed() {
        g.server.setClientVersionPolicy(null, "1.2.0")
        assertEquals("1.2.0", session().upgradeStateFlow.value!!.latestVersion)
        // Writes the latest version under the dismissed-update key of the "se_session"
        // preferences. commit writes synchronously, so the next session reads it.
        g.context.getSharedPreferences("se_session", 0).edit().putString("dismissed_update_version", "1.2.0").commit()
        val dismissed = session()
        // With the offer dismissed there is no upgrade state, and with no one signed in the
        // session state is Unauthenticated.
        assertEquals(Unauthenticated, dismissed.sessionStateFlow.value)
        assertNull(dismissed.upgradeStateFlow.value)
    }
}
