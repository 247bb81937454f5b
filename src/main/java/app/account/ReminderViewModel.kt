/*
 * Loads the reminder settings from the store's prefs once, at construction, and keeps them in a
 * state flow. setEnabled persists the flag, updates the state and reschedules.
 */
package app.account

import androidx.lifecycle.ViewModel
import app.scheduling.ReminderScheduler
import app.security.ReminderDaysStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ReminderViewModel @Inject constructor(
    val store: ReminderDaysStore,
    val scheduler: ReminderScheduler,
) : ViewModel() {
    /**
     * Without stored values, the reminder starts disabled at 19:00.
     */
    val _state = MutableStateFlow(
        ReminderUiState(
            enabled = store.prefs.getBoolean("enabled", false),
            hour = store.prefs.getInt("hour", 19),
            minute = store.prefs.getInt("minute", 0),
            days = store.getDays(),
        )
    )
    val state: StateFlow<ReminderUiState> = _state.asStateFlow()

    fun setEnabled(enabled: Boolean) {
        // The order matches the screen's time effect: prefs first, then state, then schedule().
        store.prefs.edit().putBoolean("enabled", enabled).apply()
        _state.value = _state.value.copy(enabled = enabled)
        scheduler.schedule()
    }
}
