package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Variant 0 clears the flag after a short delay, any other variant sets it after a longer one.
class TimedFlagSetter(
    private val flag: d1.d1_2,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // delay suspends cooperatively. If the scope is cancelled before the delay ends,
                // the flag keeps its current value.
                delay(1200L)
                flag.setValue(false)
            }
            else -> {
                delay(8000L)
                flag.setValue(true)
            }
        }
    }
}
