/*
 * Builds the report bottom sheet. ReportDialog owns the form state and passes it down to
 * showReportSheet, which lays out a reason list, a notes field, an error line and a submit button,
 * or a success panel once sending worked. The submit button launches onSubmit in the dialog's
 * coroutine scope and writes submitting, error and reportSuccess back, and those state writes
 * drive the next recomposition. The smaller composables draw one reason, the notes field and the
 * success panel.
 */
package app.practice2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.practice.ui2.RecordLabelLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.dalvario.syrovio.data.model.ReportTargetTable
import app.ui.components.PrimaryButton
import app.toast.ButtonSize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Icon
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.ReportReason
import com.dalvario.syrovio.data.model.ReportTarget

/** Sheet to report a segment or a media item (showReportSheet); [onSubmit] is true when sent. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDialog(
    target: ReportTarget,
    onSubmit: suspend (ReportReason, String) -> Boolean,
    onDismiss: () -> Unit,
) {
    // The scope outlives individual clicks, so a submit started here keeps running while the sheet
    // recomposes, and it is cancelled when ReportDialog leaves composition.
    val scope = rememberCoroutineScope()
    // All form state is remembered here and survives recomposition, but not the dialog leaving
    // composition, so reopening starts from an empty form.
    val reportSuccess = remember { mutableStateOf(false) }
    val selectedReason = remember { mutableStateOf<ReportReason?>(null) }
    val notes = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val submitting = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The two flags are derived at each recomposition: notes are editable while no submit is
        // running, and submit is enabled once a reason is picked. The failure message is resolved
        // here because stringResource works only in composition, not inside the launched
        // coroutine.
        showReportSheet(
            onDismiss, !submitting.value, selectedReason.value != null, scope, onSubmit,
            stringResource(R.string.scoring_error_generic), reportSuccess, target, selectedReason, notes, error, submitting,
        )
    }
}

@Composable
fun showReasonItem(reason: ReportReason, selected: Boolean, onClick: () -> Unit) {
    // A selected reason gets the soft accent background and the others get the card colour; the
    // whole rounded row is the click target.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(if (selected) Palette.accentSoft else Palette.paletteCard)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 10.dp),
    ) {
        Text(reason.label, color = Palette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(reason.hint, color = Palette.textSecondary, fontSize = 12.sp)
    }
}

@Composable
fun showMessageText(text: String, enabled: Boolean, onChange: (String) -> Unit) {
    // The placeholder replays RecordLabelLambda kind 0 with isActive false, which shows the
    // optional placeholder text. Changed flags of 0 give 0 and 3 = 0, not 2, so it never takes the
    // skip branch.
    OutlinedTextField(
        value = text,
        onValueChange = onChange,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { RecordLabelLambda(0, false).invoke(currentComposer, 0) },
    )
}

@Composable
fun showReportSuccess(onDismiss: () -> Unit) {
    // This replaces the whole form once reportSuccess is true; close just calls onDismiss.
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.practice_report_sent), color = Palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.practice_action_close)) }
    }
}

// ─── Report bottom sheet content ────────────────────────────────────────────

@Composable
fun ColumnScope.showReportSheet(
    onDismiss: () -> Unit,
    notesEnabled: Boolean,
    submitEnabled: Boolean,
    scope: CoroutineScope,
    onSubmit: suspend (ReportReason, String) -> Boolean,
    submitFailedMessage: String,
    reportSuccess: MutableState<Boolean>,
    target: ReportTarget,
    selectedReason: MutableState<ReportReason?>,
    notes: MutableState<String>,
    error: MutableState<String?>,
    submitting: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        // reportSuccess chooses between the form and the success panel. Only a successful submit
        // writes it, and only with true, so once sent the sheet stays on the success panel.
        if (!reportSuccess.value) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(Palette.dangerSoft),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Outlined.Flag,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Palette.danger,
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        stringResource(R.string.practice_report_title),
                        color = Palette.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The segment subtitle needs both a SEGMENTS target and a segment number. A
                    // segment target with a null number, or any other table, falls back to the
                    // generic subtitle.
                    val subtitle =
                        if (target.table == ReportTargetTable.SEGMENTS &&
                            target.segmentNumber != null
                        ) {
                            stringResource(
                                R.string.practice_report_subtitle_segment,
                                target.segmentNumber,
                            )
                        } else {
                            stringResource(R.string.practice_report_subtitle)
                        }
                    Text(subtitle, color = Palette.textSecondary, fontSize = 11.5.sp)
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Reasons are listed in declaration order, and tapping one replaces the selection,
                // so at most one is selected.
                for (reason in ReportReason.values()) {
                    showReasonItem(
                        reason = reason,
                        selected = selectedReason.value == reason,
                        onClick = { selectedReason.value = reason },
                    )
                }
            }

            // Typing is blocked while a submit is running, so the notes cannot change during the
            // send.
            showMessageText(
                notes.value,
                notesEnabled,
                { notes.value = it },
            )

            val errorText = error.value
            // The error line appears only after a failed submit and is cleared when the next one
            // starts.
            if (errorText != null) {
                Text(
                    errorText,
                    color = Palette.danger,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.Normal,
                )
            }

            Text(
                stringResource(R.string.practice_report_disclaimer),
                color = Palette.textMuted,
                fontSize = 11.sp,
            )
            PrimaryButton(
                text = if (submitting.value) {
                    stringResource(R.string.practice_report_submitting)
                } else {
                    stringResource(R.string.practice_report_submit_button)
                },
                onClick = {
                    val reason = selectedReason.value
                    if (submitEnabled && reason != null && !submitting.value) {
                        scope.launch {
                            // Order matters: submitting is set before the await so the button
                            // shows its loading text and the notes lock, and it is cleared before
                            // the outcome is written. For example, a false result leaves the form
                            // showing the generic error, and a true one switches to the success
                            // panel.
                            submitting.value = true
                            error.value = null
                            val submitted = onSubmit(reason, notes.value)
                            submitting.value = false
                            if (submitted) {
                                reportSuccess.value = true
                            } else {
                                error.value = submitFailedMessage
                            }
                        }
                    }
                },
                fullWidth = true,
                size = ButtonSize.LARGE,
                loading = submitting.value,
                enabled = submitEnabled,
            )
        } else {
            showReportSuccess(onDismiss)
        }
    }
}
