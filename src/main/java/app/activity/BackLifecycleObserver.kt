package app.activity

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer with two forms: [kind] 0 registers the back callbacks with the
 * activity's dispatcher on ON_CREATE, [kind] 1 invokes the current callback held in a
 * state when the given event arrives.
 */
class BackLifecycleObserver(
    val target: Any,
    val holder: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (kind) {
            0 -> {
                val backCallbackRegistry = target as BackCallbackRegistry
                val activity: Activity = holder as PDevice
                if (event == Lifecycle.Event.ON_CREATE) {
                    // This reads onBackInvokedDispatcher, which requires API 33. ActivityLazyInit
                    // adds this observer only on API 33 and later.
                    backCallbackRegistry.registerCallbacks(activity.onBackInvokedDispatcher)
                }
            }
            else -> {
                val targetEvent = target as Lifecycle.Event
                val state: State<*> = holder as MutableState<*>
                if (event == targetEvent) {
                    @Suppress("UNCHECKED_CAST")
                    (state.value as () -> Unit).invoke()
                }
            }
        }
    }
}
