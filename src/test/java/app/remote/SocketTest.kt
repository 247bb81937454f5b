/*
 * Tests the session WebSocket held by Graph. It covers connecting on retain, delivering events the
 * server pushes, reconnecting after an abrupt drop, and the profile and billing state
 * ProfileSyncer keeps current from those events. received() launches a collector UNDISPATCHED on a
 * Default-dispatcher scope, so it subscribes before returning and misses no event pushed right
 * after. The tests poll its thread-safe list with awaitValue. The After hook stops the socket and
 * cancels the scope, ending connections and collectors with each test.
 */
package app.remote

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.data.model.UserTier
import com.dalvario.syrovio.data.remote.SessionEvent
import com.dalvario.syrovio.data.remote.dto.GoogleProductType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.java_websocket.framing.CloseFrame
import org.java_websocket.server.WebSocketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import testing.Graph
import testing.awaitValue

/** The session WebSocket and the signed-in profile it keeps current through ProfileSyncer. */
@RunWith(RobolectricTestRunner::class)
class SocketTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        g.socket.stop()
        scope.cancel()
    }

    /** Everything the socket emits from now on. */
    private fun received(): List<SessionEvent> = CopyOnWriteArrayList<SessionEvent>().also { list ->
        scope.launch(start = CoroutineStart.UNDISPATCHED) { g.socket.events.collect { list += it } }
    }

    /**
     * Suspends until isConnected reports true; takeIf turns false into null, which keeps
     * awaitValue polling.
     */
    private suspend fun connected() = awaitValue { g.socket.isConnected().takeIf { it } }

    @Test
    fun socketConnectsAndDeliversPushedEvents() = runBlocking {
        val email = g.signUp()
        val received = received()
        // Retaining a topic opens the connection, and the push waits until it is connected so the
        // event is not sent before the socket is open.
        g.socket.retain("media:test")
        connected()
        g.server.pushEvent(email, "transcription.completed", """{"media_id":"med_1","segment_count":3}""")
        val event = awaitValue { received.firstOrNull { it.type == "transcription.completed" } }
        // The payload is a JSON object, and segment_count is read from it as an int.
        assertEquals(3, event.payload["segment_count"].asInt)
    }

    @Test
    fun droppedSocketReconnectsAndResumesAfterTheLastEvent() = runBlocking {
        val email = g.signUp()
        // The app in the foreground, where the socket reconnects (ProcessLifecycleOwner's startup does not run here).
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val received = received()
        g.socket.retain("media:test")
        g.server.pushEvent(email, "download.completed", """{"media_id":"m1"}""")
        // Waiting for m1 makes sure it arrived before the connection is dropped.
        awaitValue { received.firstOrNull { it.type == "download.completed" } }
        // The network drops the connection: the stand-in's WebSocket server (no hook for it) closes it without a close frame.
        val server = StubServer::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(g.server) as WebSocketServer
        // Each server-side connection is closed with the abnormal-close code.
        server.connections.forEach { it.closeConnection(CloseFrame.ABNORMAL_CLOSE, "dropped") }
        // Pushed after the drop, so it can only arrive once the client has reconnected.
        g.server.pushEvent(email, "download.completed", """{"media_id":"m2"}""")
        awaitValue { received.lastOrNull { it.payload["media_id"]?.asString == "m2" } }
        // Two hello events mean exactly one reconnect, and m1 seen once shows the resume did not
        // replay the event received before the drop.
        assertEquals(2, received.count { it.type == "session.hello" })
        assertEquals(1, received.count { it.payload["media_id"]?.asString == "m1" })
    }

    @Test
    fun sessionEventsUpdateTheSignedInProfile() = runBlocking {
        val email = g.signUp()
        // The instance is not kept: constructing it is enough to load the profile and billing into
        // g.syncer and keep them current.
        SessionManager(g.context, g.tokenStore, g.profiles, g.socket, g.syncer, RemoteServices(g.api, g.gson), g.bus)
        g.socket.retain("media:test")
        // What SessionManager loads at start, before the events change it.
        assertEquals(false, awaitValue { g.syncer.profileFlow.value }.emailVerified)
        assertEquals(UserTier.FREE, awaitValue { g.syncer.billingFlow.value }.tier)
        connected()
        // Verifies the email with the code the server last issued; emailVerified must then turn
        // true in the profile flow.
        g.auth.verifyEmail(g.server.lastVerificationCode(email)!!)
        awaitValue { g.syncer.profileFlow.value!!.takeIf { it.emailVerified } }
        // A platinum subscription bought with a unique token must move both the profile and
        // billing flows to PLATINUM.
        g.billing.remoteRequest("test-platinum-${System.nanoTime()}", "com.dalvario.syrovio", GoogleProductType.SUBSCRIPTION)
        awaitValue { g.syncer.profileFlow.value!!.takeIf { it.tier == UserTier.PLATINUM } }
        assertEquals(UserTier.PLATINUM, awaitValue { g.syncer.billingFlow.value?.takeIf { it.tier == UserTier.PLATINUM } }.tier)
    }
}
