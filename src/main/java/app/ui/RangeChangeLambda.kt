/*
 * Handles a two-float range callback: it hands start and end to j on the start and end of state's
 * selection, then stores start in offsetEnd.
 */
package app.ui

import kotlin.jvm.internal.Ref.FloatRef

/**
 * Stores a changed range in [state] and remembers the new start in [offsetEnd].
 */
class RangeChangeLambda(
  val state: StateHolder,
  val offsetEnd: FloatRef,
  val caseIndex: Int,
) : Function2<Float, Float, Unit> {
  override fun invoke(p1: Float, p2: Float) {
    val start = p1
    val end = p2
    // Both branches run identical steps, so caseIndex does not change the result.
    when (caseIndex) {
      0 -> {
        val selection: RangeSelection = state.selection
        selection.start.j(start)
        selection.end.j(end)
        offsetEnd.element = start
      }
      else -> {
        val selection: RangeSelection = state.selection
        selection.start.j(start)
        selection.end.j(end)
        offsetEnd.element = start
      }
    }
  }
}
