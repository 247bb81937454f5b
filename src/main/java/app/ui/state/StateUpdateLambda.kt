/*
 * Stores one incoming value into a shared MutableState, with caseId deciding how the argument is
 * cast, filtered or wrapped before the write. Most cases assign the argument directly, 13 and 16
 * wrap a MediaItem in Reset or SkipTranscriptionAction, and 7, 10 and 18 write a string only
 * within a length limit. Cases 2 and 25 read the state as a function and call it, 19 flips a
 * stored Boolean, and 24 steps a stored font size down.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import app.account.ErrorMessage
import app.billing.BillingPeriod
import app.library.Reset
import app.library.SkipTranscriptionAction
import app.practice.BaseFontSize
import com.dalvario.syrovio.data.model.MediaHistorySegment
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.ReportTarget

/** Shared body of small lambdas that write into [state]; [caseId] picks which one runs. */
class StateUpdateLambda(
    val state: MutableState<Any?>,
    val caseId: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every branch casts arg without a check, so pairing a caseId with the wrong argument type
        // throws ClassCastException. Any caseId not listed falls to the else branch, which stores
        // a LayoutCoordinates like cases 3, 4 and 9.
        when (caseId) {
            0 -> {
                val toggle = arg as TextAnnotatedStringNode.TextSubstitutionValue
                // The stored text follows the toggle: substitution while it is shown, original
                // otherwise.
                state.value = if (toggle.isShowingSubstitution) toggle.substitution else toggle.original
            }
            1 -> {
                val list = arg as List<*>
                state?.value = list
            }
            2 -> {
                val f = arg as Offset
                val fn = state.value as Function1<Any?, Any?>
                fn.invoke(f)
            }
            3, 4, 9 -> state.value = arg as LayoutCoordinates
            5 -> {
                val foo = arg as ErrorMessage
                state.value = foo
            }
            6, 8 -> {
                val foo = arg as String
                state.value = foo
            }
            // A string over the limit is dropped and the state keeps its old value, so a
            // 1001-character string is ignored here, as is a 501-character one in case 10.
            7 -> if ((arg as String).length <= 1000) {
                state.value = arg
            }

            10 -> if ((arg as String).length <= 500) {
                state.value = arg
            }

            11 -> {
                // Only 0 maps to MONTHLY; any other Int, including 1 or -1, gives ANNUAL.
                state.value = if ((arg as Int) == 0) BillingPeriod.MONTHLY else BillingPeriod.ANNUAL
            }
            12 -> {
                val item = arg as MediaItem
                state.value = item
            }
            13 -> {
                val importResult = arg as MediaItem
                state.value = Reset(importResult)
            }
            14 -> {
                val item = arg as MediaItem
                state.value = item
            }
            15 -> {
                val media = arg as MediaItem
                state.value = media
            }
            16 -> {
                val item = arg as MediaItem
                state.value = SkipTranscriptionAction(item)
            }
            17 -> state.value = arg as MediaItem
            18 -> if ((arg as String).length <= 1000) {
                state.value = arg
            }
            19 -> {
                // The Offset is only cast, never used; each call flips the stored Boolean, so two
                // calls bring it back.
                arg as Offset
                state.value = !(state.value as Boolean)
            }
            20 -> {
                state.value = arg as Boolean
            }
            21 -> state.value = arg as MediaHistorySegment
            22 -> state.value = arg as Rect
            23 -> state.value = arg as ReportTarget
            24 -> {
                val layout = arg as TextLayoutResult
                // Shrink the font step by step while the text overflows, but not below 55% of the base size.
                if (layout.hasVisualOverflow) {
                    // With a base of 20.sp the floor is 11.sp, and successive overflowing layouts
                    // store 18.4.sp, then about 16.93.sp, each 8% below the last.
                    val minFontSize = BaseFontSize * 0.55f
                    if ((state.value as TextUnit) > minFontSize) {
                        state.value = (state.value as TextUnit) * 0.92f
                    }
                }
            }
            25 -> {
                val f = arg as Float
                // This is the only branch that returns a value: the stored function's result
                // converted to Float instead of Unit.
                return (state.value as Function1<Float, Number>).invoke(f).toFloat()
            }
            26 -> {
                state.value = arg as String
            }
            27 -> {
                val ver = arg as String
                state.value = ver
            }
            else -> state.value = arg as LayoutCoordinates
        }
        return Unit
    }
}
