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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.practice.ui2.showReportSheet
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
    val scope = rememberCoroutineScope()
    val reportSuccess = remember { mutableStateOf(false) }
    val selectedReason = remember { mutableStateOf<ReportReason?>(null) }
    val notes = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val submitting = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        showReportSheet(
            onDismiss, !submitting.value, selectedReason.value != null, scope, onSubmit,
            stringResource(R.string.scoring_error_generic), reportSuccess, target, selectedReason, notes, error, submitting,
        )
    }
}

@Composable
fun showReasonItem(reason: ReportReason, selected: Boolean, onClick: () -> Unit) {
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
    OutlinedTextField(
        value = text,
        onValueChange = onChange,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.practice_report_detail_optional_placeholder)) },
    )
}

@Composable
fun showReportSuccess(onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.practice_report_sent), color = Palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.practice_action_close)) }
    }
}
