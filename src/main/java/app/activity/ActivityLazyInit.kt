/*
 * Supplies the activity's lazily built values, one form per kind. Kind 0 reports fully drawn.
 * Kinds 1 and 3 build a tracker and a view model factory. Kind 2 registers a new input with the
 * event registry. Any other kind builds the back callback registry.
 */
package app.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory

/** Lazy initializers of the activity, selected by [kind]. */
class ActivityLazyInit(
    val device: PDevice,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                device.reportFullyDrawn()
                return Unit
            }
            // The tracker is handed a kind 0 instance, which calls device.reportFullyDrawn when
            // invoked.
            1 -> return FullyDrawnTracker(device.reportFullyDrawnExecutor, ActivityLazyInit(device, 0))
            2 -> {
                val input = i7.a_2()
                device.eventRegistry().o(input)
                return input
            }
            3 -> return SavedStateViewModelFactory(device.application, device, device.intent?.extras)
            else -> {
                val dispatcher = BackCallbackRegistry(ActivityAction(device, 0))
                // The lifecycle hookup only happens from API 33; on older versions the registry is
                // returned without it.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Register on the main thread, posting there if needed.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(a4.j_2(device, dispatcher, 1))
                    } else {
                        // Already on the main thread, so the observer is added at once; it
                        // registers the callbacks at ON_CREATE.
                        device.lifecycleRegistry.addObserver(BackLifecycleObserver(dispatcher, device, 0))
                    }
                }
                return dispatcher
            }
        }
    }
}
