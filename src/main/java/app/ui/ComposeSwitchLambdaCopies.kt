@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.isPm
import androidx.compose.material3.tokens.TimeInputTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.util.compose

/**
 * Library branch of [ComposeSwitchLambda], kept out of the build: case 14 is the hour and minute
 * row of material3's TimeInput, whose TimePickerTextField and DisplaySeparator are private. No app
 * code builds this case.
 */
internal fun ComposeSwitchLambda.libraryCase(p1: Any?, p2: Any?) {
    val modifier = Modifier
    when (caseIndex) {
      14 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // hour starts at 12 and keeps that value when the 12-hour branch meets a multiple of
          // twelve. For example, hour = 0 or 24 stays 12, hour = 15 with isPm true gives 3, and
          // hour = 7 gives 7.
          var hour = 12
          val timeState = secondCapture as TimePickerState
          val pickerColors = firstCapture as TimePickerColors
          val measurePolicy = composer.compose { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = composer.materialize(modifier)
          val factory = ComposeUiNode.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
          }
          Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
          val fieldWidth = TimeInputTokens.TimeFieldContainerWidth
          val fieldHeight = TimeInputTokens.TimeFieldContainerHeight
          val hourModifier = modifier.size(fieldWidth, fieldHeight)
          // 24-hour value, or the 12-hour value with 12 kept for a multiple of twelve
          if (timeState.is24hour) {
            hour = timeState.hour % 24
          } else if (timeState.hour % 12 != 0) {
            hour = if (timeState.isPm) timeState.hour - 12 else timeState.hour
          }
          // The first field gets the computed hour with index 0. The second gets timeState.minute as
          // is, with index 1.
          composer.compose { TimePickerTextField(hourModifier, hour, timeState, TimePickerSelectionMode.Hour, pickerColors) }
          composer.compose { DisplaySeparator(modifier.size(DisplaySeparatorWidth, TimeInputTokens.PeriodSelectorContainerHeight)) }
          composer.compose { TimePickerTextField(modifier.size(fieldWidth, fieldHeight), timeState.minute, timeState, TimePickerSelectionMode.Minute, pickerColors) }
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
}
