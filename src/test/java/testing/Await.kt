package testing

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/** Asks [probe] every 50 ms until it answers non-null, for at most [ms]: for work the server finishes later. */
suspend fun <T : Any> awaitValue(ms: Long = 10_000, probe: suspend () -> T?): T = withTimeout(ms) {
    var value = probe()
    while (value == null) {
        delay(50)
        value = probe()
    }
    value
}
