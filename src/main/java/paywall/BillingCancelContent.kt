/*
 * Renders a two-step subscription cancellation sheet inside the caller's ColumnScope, with every
 * piece of sheet state held in MutableState objects that the caller owns. Step 0 lists the cancel
 * reasons and shows a comment field once a reason is picked, and it moves on to step 1 only when
 * the caller-computed canContinue is true. Step 1 sums up the plan, the access end date, the
 * reason and the quoted comment, then launches viewModel.cancelSubscription in the caller's scope.
 * While that request runs, isSubmitting disables both buttons, and errorMessage carries any
 * failure text back into the sheet.
 */
package paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.theme.Palette
import app.ui.theme.Dimens

/** Two-step cancellation sheet: pick a reason, then confirm the cancellation. */
@Composable
fun ColumnScope.BillingCancelContent(
    step: MutableState<Int>,
    selectedReason: MutableState<CancelReason?>,
    comment: MutableState<String>,
    onKeepPlan: () -> Unit,
    canContinue: Boolean,
    periodEndDate: String?,
    planName: String,
    quotedComment: String,
    errorMessage: MutableState<String?>,
    scope: CoroutineScope,
    viewModel: PurchaseViewModel,
    onConfirm: () -> Unit,
    isSubmitting: MutableState<Boolean>
) {
    // The outer column scrolls and applies imePadding, so the comment field can still be reached
    // when the keyboard is open.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).imePadding().padding(Dimens.screenPadding).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      // Any step value other than 0 renders the confirmation branch, so 1 and any other number
      // look the same.
      if (step.value == 0) {
          Text(stringResource(R.string.billing_cancel_why_title), color = Palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
          Text(stringResource(R.string.billing_cancel_why_subtitle), color = Palette.textSecondary, fontSize = 12.sp)
          Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
              // Options appear in enum declaration order, and a tap replaces selectedReason, so at
              // most one option is marked selected.
              CancelReason.entries.forEach { reason ->
                  val selected = selectedReason.value == reason
                  CancelReasonOption(reason, selected) { selectedReason.value = reason }
              }
          }
          // The comment area appears only after a reason is chosen, and typed text stays in
          // comment even if the field is hidden again.
          if (selectedReason.value != null) {
              Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                  // Only the OTHER reason switches to a different label; whether a comment is then
                  // needed is decided by canContinue, which the caller computes.
                  val label = if (selectedReason.value == CancelReason.OTHER) stringResource(R.string.billing_cancel_comment_label_other) else stringResource(R.string.billing_cancel_comment_label_optional)
                  Text(label, color = Palette.textSecondary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                  OutlinedTextField(
                      value = comment.value,
                      onValueChange = { comment.value = it },
                      modifier = Modifier.fillMaxWidth().heightIn(min = 90.dp),
                      placeholder = { Text(selectedReason.value?.label ?: "", color = Palette.textTertiary) },
                      shape = RoundedCornerShape(Dimens.radiusLarge),
                      colors = OutlinedTextFieldDefaults.colors(
                          focusedTextColor = Palette.textPrimary,
                          unfocusedTextColor = Palette.textPrimary,
                          focusedContainerColor = Color.White.copy(alpha = 0.9f),
                          unfocusedContainerColor = Color.White.copy(alpha = 0.9f),
                          cursorColor = Palette.highlight,
                          focusedBorderColor = Color.Transparent,
                          unfocusedBorderColor = Color.Transparent
                      )
                  )
                  // The counter passes the current length and the fixed figure 500 to the string
                  // resource, so a 42-character comment renders with 42 and 500.
                  Text(
                      stringResource(R.string.billing_cancel_comment_counter, comment.value.length, 500),
                      modifier = Modifier.fillMaxWidth(),
                      color = Palette.textTertiary,
                      fontSize = 10.5.sp,
                      textAlign = TextAlign.End
                  )
              }
          }
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
              // Keep plan only calls onKeepPlan and leaves step, reason and comment as they are.
              SheetButton(stringResource(R.string.billing_cancel_keep_plan), Palette.surfaceMuted, Palette.textPrimary, Modifier.weight(1f)) { onKeepPlan() }
              // When canContinue is false, the button is greyed and its enabled argument is false;
              // when enabled, it only sets step to 1 and sends nothing yet.
              SheetButton(
                  stringResource(R.string.billing_cancel_continue),
                  if (canContinue) Palette.accent else Palette.textTertiary.copy(alpha = 0.4f),
                  Color.White,
                  Modifier.weight(1f),
                  canContinue
              ) { step.value = 1 }
          }
      } else {
          Text(stringResource(R.string.billing_cancel_confirm_title), color = Palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
          Column(
              modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.radiusMedium)).background(Palette.dangerBackground).padding(16.dp),
              verticalArrangement = Arrangement.spacedBy(10.dp)
          ) {
              Text(stringResource(R.string.billing_cancel_are_you_sure), color = Palette.danger, fontSize = 13.5.sp, fontWeight = FontWeight.Bold)
              // If displayDate yields null for the period end, the message falls back to the
              // resource variant without a date.
              val displayDate = BillingSummary.displayDate(periodEndDate)
              val keepAccessText = if (displayDate != null) stringResource(R.string.billing_cancel_keep_access_until_body, planName, displayDate) else stringResource(R.string.billing_cancel_keep_access_body, planName)
              Text(keepAccessText, color = Palette.textPrimary, fontSize = 12.sp)
              Column(
                  modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.radiusLarge)).background(Color.White.copy(alpha = 0.7f)).padding(12.dp),
                  verticalArrangement = Arrangement.spacedBy(4.dp)
              ) {
                  Text(stringResource(R.string.billing_cancel_reason_header), color = Palette.textTertiary, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
                  // If selectedReason is null, this shows an empty string rather than failing.
                  Text(selectedReason.value?.label ?: "", color = Palette.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                  // quotedComment is supplied by the caller, separate from comment, and this same
                  // value is what gets sent to cancelSubscription.
                  if (quotedComment.isNotEmpty()) {
                      Text(stringResource(R.string.billing_cancel_comment_quoted, quotedComment), color = Palette.textSecondary, fontSize = 12.sp, fontStyle = FontStyle.Italic)
                  }
              }
          }
          // The error stays in state after going back to step 0 and reappears on return, until the
          // next confirm clears it.
          errorMessage.value?.let { Text(it, color = Palette.danger, fontSize = 12.sp) }
          Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
              // Back is disabled while submitting, so step cannot flip to 0 during an in-flight
              // cancellation.
              SheetButton(
                  stringResource(R.string.billing_cancel_back),
                  Palette.surfaceMuted,
                  Palette.textPrimary,
                  Modifier.weight(1f),
                  !isSubmitting.value
              ) { step.value = 0 }
              // The string is resolved here during composition, because stringResource is
              // composable and cannot be called inside the coroutine below.
              val failedMessage = stringResource(R.string.billing_cancel_failed)
              SheetButton(
                  stringResource(R.string.billing_cancel_confirm),
                  Palette.danger,
                  Color.White,
                  Modifier.weight(1f),
                  !isSubmitting.value,
                  isSubmitting.value
              ) {
                  // The reason is read at click time, and if it is null the tap does nothing and
                  // no request is made.
                  val reason = selectedReason.value
                  if (reason != null) {
                      // Setting isSubmitting before launching disables both buttons on the next
                      // recomposition, which keeps a second tap from starting a duplicate
                      // cancellation.
                      isSubmitting.value = true
                      errorMessage.value = null
                      // The coroutine runs in the caller's scope, so its lifetime follows that
                      // scope and not this composable.
                      scope.launch {
                          val cancelled = viewModel.cancelSubscription(reason, quotedComment)
                          // isSubmitting is reset before either outcome is handled, so the buttons
                          // are enabled again after both success and failure.
                          isSubmitting.value = false
                          if (cancelled) {
                              // On success, only onConfirm runs; step, reason and comment are not
                              // reset here.
                              onConfirm()
                          } else {
                              errorMessage.value = failedMessage
                          }
                      }
                  }
              }
          }
      }
    }
}
