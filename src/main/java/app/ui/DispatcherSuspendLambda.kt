package app.ui

import z0.i6_2

/**
 * Runs [source]'s suspending call with default priority (case 0) or user-input priority (other cases).
 */
class DispatcherSuspendLambda(
  val source: i6_2,
  val caseIndex: Int,
) : suspend (me.y_2) -> Unit {
  override suspend fun invoke(scope: me.y_2) {
    // Any caseIndex other than 0, negatives included, selects UserInput.
    when (caseIndex) {
      0 -> {
        source.c(w.f1_2.Default)
      }
      else -> {
        source.c(w.f1_2.UserInput)
      }
    }
  }
}
