/*
 * Draws one onboarding option card directly on the Compose Composer: index 0 draws a goal-minutes
 * card, and every other index draws a UI-language row. invoke receives the item, the Composer and
 * a flags integer, and uses the flags and composer.skipping to decide whether to skip. Otherwise
 * it emits one layout node. Each node follows the same order: remember the click handler in a
 * replace group, build the measure policy and modifier, start the node, set its properties, emit
 * its children and end the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.learning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ActionRunner
import app.ui.prefs.SelectionCheck
import app.ui.prefs.optionBackground
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * state is only read, to decide which option is highlighted. viewModel is passed into each click
 * handler. Any index other than 0 gives the language row.
 */
class StepContent(
    val state: OnboardingUiState,
    val viewModel: OnboardingViewModel,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * param1 is the item (an Int of minutes, or a Pair of code and label), param2 is the Composer
     * and param3 is the flags. Wrong types fail with ClassCastException at the casts.
     */
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any {
        when (index) {
            0 -> {
                // Goal option: minutes title with a short caption below
                val minutes = (param1 as Number).toInt()
                val composer = param2 as Composer
                var flags = (param3 as Number).toInt()
                // If neither bit 2 nor bit 4 is set, one is added: 4 when composer.changed(minutes) is
                // true, else 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(minutes)) 4 else 2)
                }
                // Skip recomposition when the inputs are unchanged
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val isSelected = state.goalMins == minutes
                    val optionModifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f).optionBackground(isSelected)
                    // This keyed group encloses the remembered handler, so rememberedValue reads
                    // the same slot on every pass. It must close before the node starts.
                    composer.startReplaceGroup(1418405344)
                    // This is true when flags and 0xe equals 4, which is what the widening above
                    // sets when minutes changed, or when a different viewModel instance arrives.
                    val invalid = ((flags and 0xe) == 4) or composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // The handler is kept through rememberedValue/updateRememberedValue and rebuilt only when inputs
                    // changed or the kept value equals Composer.Empty.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ActionRunner(minutes, 2, viewModel)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The cast expects the remembered value to be a () -> Unit. Padding comes
                    // after clickable, so the padded area lies inside the click target.
                    val cardModifier = optionModifier.clickable(onClick = onClick as () -> Unit).padding(horizontal = 10.dp, vertical = 16.dp)
                    // The column policy places the title over the caption, 6 dp apart and centred
                    // across the card.
                    val measurePolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.CenterHorizontally) }
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // The key hash, the locals and the materialized modifier are read before the
                    // node starts, and the Updater calls write them to the node.
                    val materializedModifier = composer.materialize(cardModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This must pair with endNode below; the Text calls in between become this
                    // node's children.
                    composer.startReusableNode()
                    // Exactly one of the two calls runs; the Updater calls below run on both paths.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Each set writes to the node when inserting, or when the value differs from
                    // the one kept last time.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The title is a string resource formatted with minutes.
                    val title = composer.compose { stringResource(R.string.onboarding_goal_minutes, minutes) }
                    val titleSize = 19.sp
                    val titleWeight = FontWeight.ExtraBold
                    composer.compose { Text(title, color = if (isSelected) Palette.accent else Palette.textPrimary,
                        fontSize = titleSize, fontWeight = titleWeight) }
                    // The caption under the title comes from LanguageCatalog.durationDescription
                    // for the same minutes.
                    val caption = LanguageCatalog.durationDescription(minutes)
                    val captionSize = 11.sp
                    composer.compose { Text(caption, color = Palette.textSecondary,
                        fontSize = captionSize, textAlign = TextAlign.Center) }
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                // UI language option: selection indicator followed by the language label
                val pair = param1 as Pair<*, *>
                val composer = param2 as Composer
                val flags = (param3 as Number).toInt()
                // This is the same skip test as the goal card, folded into one expression. The
                // widened flags are not kept, so the handler check below uses
                // composer.changed(code) instead of the flag bits.
                if (((if ((flags and 6) == 0) flags or (if (composer.changed(pair)) 4 else 2) else flags) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The pair is read as code, then label; members that are not Strings throw at
                    // these casts.
                    val code = pair.first as String
                    val label = pair.second as String
                    // A row is highlighted when its code equals state.uiLanguage, which starts
                    // from languageManager.uiLanguage() or "en".
                    val isSelected = state.uiLanguage == code
                    val optionModifier = Modifier.fillMaxWidth(1.0f).optionBackground(isSelected)
                    composer.startReplaceGroup(-1932536756)
                    // The handler is rebuilt when the view model instance or the code changes;
                    // otherwise the remembered one is reused.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(code)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SelectionAction(viewModel, code, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val clickableModifier = optionModifier.clickable(onClick = onClick as () -> Unit)
                    val padding = 12f
                    // This adds 12 dp on every side, inside the click target.
                    val rowModifier = clickableModifier.padding(horizontal = padding.dp, vertical = padding.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    // The row policy places the indicator, then the label, 10 dp apart and centred
                    // vertically.
                    val measurePolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(10.dp), verticalAlignment) }
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The indicator is emitted first, so it sits before the label in the row.
                    composer.compose { SelectionCheck(isSelected) }
                    val labelSize = 12.5.sp
                    val labelWeight = FontWeight.Medium
                    // maxLines = 1 keeps a long label to a single line.
                    composer.compose { Text(label, color = Palette.textPrimary, fontSize = labelSize,
                        fontWeight = labelWeight, maxLines = 1) }
                    // This closes the row node opened by startReusableNode, whose children are the
                    // indicator and the label.
                    composer.endNode()
                }
                // Both branches return Unit whatever path was taken.
                return Unit
            }
        }
    }
}
