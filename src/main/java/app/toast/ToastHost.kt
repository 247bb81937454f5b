/*
 * Holds at most one current toast; show replaces it.
 */
package app.toast

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ToastHost : ToastController {
    private val idCounter = AtomicLong()
    private val state = MutableStateFlow<Toast?>(null)
    val toasts: StateFlow<Toast?> = state.asStateFlow()
    /**
     * This exposes the writable flow behind toasts.
     */
    override val selected: MutableStateFlow<Toast?> get() = state

    fun show(message: Int, icon: Icon2) {
        // incrementAndGet gives ids 1, 2, 3 and so on, so two identical messages still differ.
        state.value = Toast(idCounter.incrementAndGet(), message, icon)
    }
}
