/*
 * Shows toasts from a ToastHost inside a Box. An effect collects the host's toast stream into
 * local state and auto-dismisses each toast after a fixed time. A remembered ScreenLambda renders
 * from that same state.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.toast.ScreenLambda
import app.toast.Toast
import app.toast.ToastHost
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * How long a toast stays up before the timer dismisses it: 3000 ms, that is 3 seconds.
 */
private const val TOAST_MILLIS = 3000L

/** Shows the toast of [toastHost] (ScreenLambda variant 0) until it is tapped or its time is up. */
@Composable
fun StatusContainer(toastHost: ToastHost, modifier: Modifier = Modifier) {
    val shown = remember { mutableStateOf<Toast?>(null) }
    LaunchedEffect(toastHost) {
        // collectLatest cancels the pending delay when a new value arrives. A newer toast
        // therefore gets its full 3 s, and the older one is never dismissed by the old timer. A
        // null value clears the shown toast.
        toastHost.toasts.collectLatest { toast ->
            shown.value = toast
            if (toast != null) {
                delay(TOAST_MILLIS)
                toastHost.dismiss(toast)
            }
        }
    }
    // Rebuilt only when toastHost changes; it is invoked with the Box scope, the current composer
    // and 0.
    val content = remember(toastHost) { ScreenLambda(toastHost, shown, 0) }
    Box(modifier) { content(this, currentComposer, 0) }
}
