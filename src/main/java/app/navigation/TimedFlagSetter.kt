package app.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Variant 0 clears the flag after a short delay, any other variant sets it after a longer one.
class TimedFlagSetter(
    private val flag: MutableState<Boolean>,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // delay suspends cooperatively. If the scope is cancelled before the delay ends,
                // the flag keeps its current value.
                delay(1200L)
                flag.value = false
            }
            else -> {
                delay(8000L)
                flag.value = true
            }
        }
    }
}
