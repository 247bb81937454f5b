package app.practice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** kind 0 flushes once (on process stop); any other kind runs the 10 s loop. */
class TelemetryFlushLoop(private val recorder: TelemetryRecorder, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (kind == 0) flushOnce() else flushLoop()


    suspend fun flushOnce() {
        recorder.flush()
    }

    suspend fun flushLoop() {
        while (true) {
            // The first flush comes 10 s in; the loop ends only on cancellation.
            delay(10_000L)
            recorder.flush()
        }
    }
}
