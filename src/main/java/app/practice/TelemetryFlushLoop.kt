package app.practice

import kotlinx.coroutines.delay

class TelemetryFlushLoop(private val recorder: TelemetryRecorder) {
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
