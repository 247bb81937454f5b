package app.toast

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the toast on screen; a tap (DispatchingAction kind 12) or the timeout clears it. */
interface ToastController {
    val selected: MutableStateFlow<Toast?>

    // Clears only the given toast, so a newer one shown meanwhile stays.
    fun dismiss(toast: Toast) {
        selected.compareAndSet(toast, null)
    }
}
