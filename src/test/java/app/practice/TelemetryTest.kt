package app.practice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph
import testing.awaitValue

/** Usage events queued by the app's TelemetryRecorder and posted in batches to the stand-in's analytics. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val tag = "t${System.nanoTime()}"

    /** The event types of each telemetry batch the stand-in took from this test, in order. */
    private fun batches() = g.server.requests().filter { it.path.startsWith("analytics/v2/api/telemetry/events") && it.status < 300 }
        .map { r -> JsonParser.parseString(r.body).asJsonObject.getAsJsonArray("events").map { it.asJsonObject["type"].asString } }
        .filter { types -> types.any { it.startsWith(tag) } }

    private fun awaitBatch(ms: Long = 5_000) = runBlocking { awaitValue(ms) { batches().firstOrNull() } }

    @Test
    fun eventsGoInOneBatchAndARefusedBatchIsKeptForTheNext() = runBlocking {
        g.signUp()
        g.telemetry.track("${tag}_open", mapOf("screen" to "practice"))
        g.telemetry.trackFeatureViewed("paywall", "settings")
        g.telemetry.track("${tag}_close", mapOf("screen" to "practice"))
        Thread.sleep(200) // enqueuing is asynchronous
        g.server.setRefusing("telemetry/events", 503)
        try { g.telemetry.flush() } finally { g.server.setRefusing(null, 0) }
        assertEquals(listOf<List<String>>(), batches())
        g.telemetry.flush()
        g.telemetry.flush()
        // track() enqueues on a background launch each, so the order inside the batch is not fixed.
        assertEquals(listOf(listOf("${tag}_close", "${tag}_open", "feature_viewed").sorted()), batches().map { it.sorted() })
    }

    @Test
    fun processStopFlushes() {
        g.signUp()
        // The app in the foreground (ProcessLifecycleOwner's startup does not run here), then in the background.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.RESUMED
        g.telemetry.track("${tag}_open", mapOf("screen" to "home"))
        Thread.sleep(200)
        process.currentState = Lifecycle.State.CREATED
        assertEquals(listOf("${tag}_open"), awaitBatch(3_000))
    }

    @Test
    fun queuedEventsAreSentEveryTenSeconds() {
        g.signUp()
        g.telemetry.track("${tag}_open", mapOf("screen" to "home"))
        Thread.sleep(5_000)
        assertEquals(listOf<List<String>>(), batches())
        assertEquals(listOf("${tag}_open"), awaitBatch(7_000))
    }
}
