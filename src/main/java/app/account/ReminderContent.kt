/*
 * Draws the reminder settings page from a ReminderUiState and a TimePickerState that the caller
 * owns, and reports every change through callbacks. The switch sends its new checked value to
 * onEnabledToggled, and each weekday circle sends its index to onDayToggled. Nothing here stores
 * state, so the switch and the highlighted days change only after the caller passes an updated
 * state back in. needsPermission returns false below API 33; from API 33 it returns true only
 * while POST_NOTIFICATIONS is not granted.
 */
package app.account

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.account.ui.ScreenWidgets
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R

/** Notifications need the runtime permission from Android 13 on. */
fun needsPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

/** The reminder page: on/off, the time, and the weekdays (Sunday first). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderContent(
    onBack: () -> Unit,
    state: ReminderUiState,
    timePickerState: TimePickerState,
    onEnabledToggled: (Boolean) -> Unit,
    onDayToggled: (Int) -> Unit = {},
) {
    // The header is emitted before the Column, so it is placed by whatever layout calls
    // ReminderContent, not inside the padded column.
    ScreenWidgets.ScreenHeader(stringResource(R.string.account_reminder_title), onBack)
    Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding), Arrangement.spacedBy(16.dp)) {
        Row(Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.account_reminder_row_sub), Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.body)
            // The switch is controlled: checked always comes from state.enabled, so a toggle shows
            // only once the caller updates state.
            Switch(checked = state.enabled, onCheckedChange = onEnabledToggled)
        }
        // The chosen time stays in timePickerState and is never copied into ReminderUiState here.
        TimePicker(timePickerState)
        // SpaceBetween spreads the fixed 40dp circles evenly across the full width.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            // day is the zero-based position in dayLabelIds, and that same index is both tested
            // against state.days and sent to onDayToggled; for example, the third label sends 2.
            dayLabelIds.forEachIndexed { day, labelId ->
                val selected = day in state.days
                // A selected day gets the accent fill, and the others get the muted surface; with
                // the default onDayToggled, a tap does nothing.
                Box(
                    Modifier.size(40.dp).background(if (selected) Palette.accent else Palette.surfaceMuted, CircleShape)
                        .clickable { onDayToggled(day) },
                    Alignment.Center,
                ) {
                    // The text colour follows the same selected test as the fill: white on accent,
                    // secondary on muted.
                    Text(stringResource(labelId), color = if (selected) Palette.white else Palette.textSecondary, fontSize = TextSizes.caption, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
