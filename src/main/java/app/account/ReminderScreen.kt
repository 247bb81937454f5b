/*
 * Shows the reminder settings page and wires its controls to ReminderViewModel. The time picker
 * starts from the stored hour and minute. Each picked time is written to the store's prefs and to
 * the view model state, and then the scheduler is rerun. The enable toggle first requests
 * notification permission when needsPermission returns true, and the permission result becomes the
 * new enabled value. Day toggles are handed to ActionRunner.
 */
package app.account

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.screens.SubpageScaffold
import com.dalvario.syrovio.android.R

/** Day label resources, Sunday first. */
val dayLabelIds = listOf(
    R.string.account_reminder_day_sun,
    R.string.account_reminder_day_mon,
    R.string.account_reminder_day_tue,
    R.string.account_reminder_day_wed,
    R.string.account_reminder_day_thu,
    R.string.account_reminder_day_fri,
    R.string.account_reminder_day_sat,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderSettingsScreen(
    onBack: () -> Unit,
    viewModel: ReminderViewModel = hiltViewModel(),
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val state by viewModel.state.collectAsState()

    // The initial values are read only when the picker state is first remembered, so later changes
    // to state.hour or state.minute do not move the picker.
    val timePickerState = rememberTimePickerState(
        initialHour = state.hour,
        initialMinute = state.minute,
        is24Hour = true,
    )

    // Store the picked time and reschedule whenever it changes
    LaunchedEffect(timePickerState.hour, timePickerState.minute) {
        // The effect also runs on first composition with the initial time, so opening the screen
        // rewrites the same values and reschedules once.
        viewModel.store.prefs.edit()
            .putInt("hour", timePickerState.hour)
            .putInt("minute", timePickerState.minute)
            .apply()
        viewModel._state.value = viewModel._state.value.copy(
            hour = timePickerState.hour,
            minute = timePickerState.minute,
        )
        // Scheduling runs last, after both prefs and state hold the new time.
        viewModel.scheduler.schedule()
    }

    // A denied request passes false, so the reminder stays disabled.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { granted ->
        viewModel.setEnabled(granted)
    }

    SubpageScaffold(null) {
        ReminderContent(
            onBack = onBack,
            state = state,
            timePickerState = timePickerState,
            onEnabledToggled = { enabled ->
                if (enabled && needsPermission(context)) {
                    // The toggle takes effect only when the permission result comes back through
                    // permissionLauncher.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Disabling, or enabling when needsPermission is false, takes effect
                    // immediately.
                    viewModel.setEnabled(enabled)
                }
            },
            onDayToggled = { day -> ActionRunner(day, 0, viewModel).invoke() },
        )
    }
}
