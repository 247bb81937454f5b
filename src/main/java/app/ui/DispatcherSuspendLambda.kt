@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [source]'s suspending call with default priority (case 0) or user-input priority (other cases).
 */
class DispatcherSuspendLambda(
  val source: TooltipState,
  val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Any caseIndex other than 0, negatives included, selects UserInput.
    when (caseIndex) {
      0 -> {
        source.show(MutatePriority.Default)
      }
      else -> {
        source.show(MutatePriority.UserInput)
      }
    }
  }
}
