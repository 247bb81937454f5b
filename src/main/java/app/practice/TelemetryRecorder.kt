/*
 * Collects telemetry events in an in-memory queue and posts them as one batch through the lazily
 * fetched API service. track stamps each event with a random id and the current time, then appends
 * it on the IO scope under the mutex. flush drains the queue under that same mutex. A loop
 * launched at construction calls flush every ten seconds, and a process lifecycle observer is
 * registered alongside it.
 */
package app.practice

import androidx.lifecycle.ProcessLifecycleOwner

import dagger.Lazy

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.dto.FeatureViewedPayload
import com.dalvario.syrovio.data.remote.dto.TelemetryBatchRequest
import com.dalvario.syrovio.data.remote.dto.TelemetryEvent

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Queues telemetry events and posts them in batches.
 */
class TelemetryRecorder(
    private val api: Lazy<ApiService>,
    private val gson: Gson,
) {
    private val mutex = Mutex()
    private val queue = ArrayDeque<TelemetryEvent>()
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var job: Job? = null

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(StopScopeObserver(this))
        job = scope.launch(block = TelemetryFlushLoop(this, 1))
    }

    suspend fun flush() {
        val batch: List<TelemetryEvent>
        // The lock is released before the request, so track can keep enqueueing while the post is
        // in flight. An empty queue returns without sending anything.
        mutex.withLock {
            if (queue.isEmpty()) return
            batch = queue.toList()
            queue.clear()
        }
        try {
            api.get().postTelemetry(
                TelemetryBatchRequest(
                    client = "android",
                    appVersion = "1.1.5",
                    appName = "SyroVio",
                    events = batch,
                ),
            )
        } catch (_: Exception) {
            // Put them back (best-effort)
            mutex.withLock {
                // Re-adding the batch in reverse with addFirst keeps it in its original order,
                // ahead of events queued during the send: batch [a,b] with queue [c] becomes
                // [a,b,c]. The trim then drops the newest events from the end.
                batch.asReversed().forEach { queue.addFirst(it) }
                // cap queue size to avoid unbounded growth
                while (queue.size > 200) queue.removeLast()
            }
        }
    }

    fun track(eventName: String, payload: Any) {
        val ev =
            TelemetryEvent(
                type = eventName,
                id = java.util.UUID.randomUUID().toString(),
                occurredAt = Instant.now().toString(),
                // best-effort dict payload using gson
                payload = gson.toJsonTree(payload) as? JsonObject ?: JsonObject(),
            )
        scope.launch {
            mutex.withLock {
                queue.addLast(ev)
            }
        }
    }

    fun trackFeatureViewed(featureId: String, from: String) {
        track("feature_viewed", FeatureViewedPayload(feature = featureId, detail = from))
    }
}
