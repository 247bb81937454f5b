/*
 * Builds a locked phoneme-score card as a composable lambda body. Each invoke either skips the
 * group or emits, by hand through the Composer, an outer column holding the word's score cell, a
 * header row with a label and an optional badge, the lock message, a scrolling column of
 * placeholder bars and an upgrade button row. Every layout node goes through start,
 * create-or-reuse, four Updater writes and a matching endNode(), and these calls must stay
 * balanced and nested in this order. The five constructor values are captured once and read on
 * every invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.practice.ui2

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.WordScore

import app.practice2.PracticeScreens
import app.ui.theme.Palette
import app.ui.theme.TextStyles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ProBadge
import app.util.compose

/**
 * Acts as a Function2 so it can serve as a composable body: the first argument must be the
 * Composer and the second a Number carrying the change flags, otherwise the casts in invoke throw.
 */
class PhonemeScoreLambda(f: Float, wordScore: WordScore, function0: () -> Unit, downloadState: DownloadState, function02: () -> Unit) : Function2<Any?, Any?, Any?> {
    /**
     * Used only as the upper bound of the card height in dp, for example 320f caps the card at
     * 320.dp.
     */
    @JvmField val maxHeight: Float = f
    @JvmField val wordScore: WordScore = wordScore
    @JvmField val onWordAction: () -> Unit = function0
    /**
     * Compared with DownloadState.PLAN twice below, once for the header badge and once for the
     * lock message.
     */
    @JvmField val lockReason: DownloadState = downloadState
    @JvmField val onUpgrade: () -> Unit = function02

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        // The flags arrive boxed under the Function2 signature, so toInt() unwraps them before the
        // bit test.
        val intValue = (obj2 as Number).toInt()
        val verticalAlignment = Alignment.CenterVertically
        // Same skip rule as the other lambdas: low bits equal to 2 plus composer.skipping skip the
        // whole card.
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val baseModifier = Modifier
            // heightIn sets only a maximum, so a card with little content keeps its natural height
            // and only a taller one is capped.
            val sizedModifier = baseModifier.fillMaxWidth(1.0f).heightIn(max = this.maxHeight.dp)
            // The same 18 feeds both the clip shape and the padding, so changing it alters both.
            val cardInset = 18.dp
            // Clipping comes before the background, so the white fill follows the rounded corners.
            // In the opposite order the square RectangleShape background would show.
            val clippedModifier = sizedModifier.clip(RoundedCornerShape(cardInset))
            val color = Color.White
            val shape = RectangleShape
            // The padding follows the background, so the 18.dp inset lies inside the white area
            // and not around it.
            val cardModifier = clippedModifier.background(color, shape).padding(cardInset)
            val mediumGap = 14.dp
            val columnSpacing = Arrangement.spacedBy(mediumGap)
            val horizontalAlignment = Alignment.Start
            // The policy returned here stacks the column's children 14.dp apart and aligns them to
            // the start.
            val columnPolicy = composer.compose { columnMeasurePolicy(columnSpacing, horizontalAlignment) }
            // The key hash, locals and materialized modifier are captured before startReusableNode
            // and written into the node right after it is created or reused.
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(cardModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Every node follows this order: startReusableNode(), then create via createNode when
            // inserting or reuse via useNode(), then set policy, locals, hash and modifier. Each
            // opened node must be closed by a later endNode().
            composer.startReusableNode()
            // inserting is true when nothing exists yet at this position, so a new node is built
            // from the factory. On later passes the existing node is taken with useNode().
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Each Updater.set writes one value into the node just opened: measure policy,
            // resolved locals, key hash and modifier, in that order.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val columnHashValue = columnHash
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(columnHashValue, setHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            // The score cell is the column's first child, above the header row, and it receives
            // onWordAction as its callback.
            composer.compose { WordScoreCell(this.wordScore, true, null, this.onWordAction) }
            val smallGap = 8.dp
            // The header row places its children 8.dp apart and centres them vertically. Its bare
            // Modifier gives it no size constraint of its own.
            val headerPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(smallGap), verticalAlignment) }
            val headerHash = composer.compositeKeyHashCode.hashCode()
            val headerLocals = composer.currentCompositionLocalMap
            val headerModifier = composer.materialize(baseModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(headerHash, setHash)
            Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)
            // The label is resolved through the composer before the Text call that draws it.
            val scoresLabel = composer.compose { stringResource(R.string.practice_phoneme_scores_label) }
            val labelSize = 11.sp
            val labelWeight = FontWeight.Bold
            composer.compose { Text(scoresLabel, color = Palette.labelColor, fontSize = labelSize, fontWeight = labelWeight, style = TextStyles.labelStyle) }
            // The group must close with endReplaceGroup() whether or not the badge is drawn; the
            // badge appears only for PLAN.
            composer.startReplaceGroup(929899678)
            val plan = DownloadState.PLAN
            val reason = this.lockReason
            if (reason == plan) {
                composer.compose { ProBadge() }
            }
            composer.endReplaceGroup()
            // Closes only the header row. The outer column opened at the top stays open until the
            // last endNode().
            composer.endNode()
            // Any lockReason other than PLAN selects the allowance text.
            val lockedText = composer.compose { stringResource(if (reason == plan) R.string.practice_phoneme_locked_plan
                    else R.string.practice_phoneme_locked_allowance) }
            val bodySize = 13.sp
            composer.compose { Text(lockedText, color = Palette.secondaryTextColor, fontSize = bodySize) }
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill false gives the bars column the height its siblings leave
            // free without forcing it to take all of it. verticalScroll then lets the bars scroll
            // when maxHeight leaves too little room.
            val scrollModifier = LayoutWeightElement(1.0f, false).verticalScroll(composer.compose { rememberScrollState() }, true)
            composer.startReplaceGroup(1719073656)
            // The semantics lambda is kept in the composition. On the first pass rememberedValue()
            // returns Composer.Empty, so the lambda is created and stored, and later passes reuse
            // the same instance so the modifier compares equal.
            var semanticsCallback = composer.rememberedValue()
            if (semanticsCallback == Composer.Empty) {
                semanticsCallback = { receiver: SemanticsPropertyReceiver -> receiver.hideFromAccessibility() }
                composer.updateRememberedValue(semanticsCallback)
            }
            @Suppress("UNCHECKED_CAST") val semanticsBlock = semanticsCallback as SemanticsPropertyReceiver.() -> Unit
            composer.endReplaceGroup()
            // hideFromAccessibility keeps the placeholder bars from accessibility services, and
            // false means descendants are not merged into one node.
            val barsModifier = scrollModifier.semantics(false, semanticsBlock)
            // The bars column has its own policy with 12.dp gaps and the same start alignment as
            // the outer column.
            val barsPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(12.dp), horizontalAlignment) }
            val barsHash = composer.compositeKeyHashCode.hashCode()
            val barsLocals = composer.currentCompositionLocalMap
            val barsMaterialized = composer.materialize(barsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(barsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(barsLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(barsHash, setHash)
            Updater<ComposeUiNode>(composer).set(barsMaterialized, setModifier)
            composer.startReplaceGroup(929922010)
            // One PhonemeBarPlaceholder is emitted per value of lockedPhonemeValues, in iteration
            // order, each converted to Float. An empty sequence leaves the scrolling column empty.
            val iterator = lockedPhonemeValues.iterator()
            while (iterator.hasNext()) {
                val fraction = iterator.next().toFloat()
                composer.compose { PhonemeBarPlaceholder(fraction) }
            }
            composer.endReplaceGroup()
            // Closes the bars column, and the next sibling of the outer column is the button row.
            composer.endNode()
            // The onUpgrade action is passed to clickable here, so it is the button's only captured
            // action.
            val buttonModifier = baseModifier.fillMaxWidth(1.0f).height(52.dp).clip(RoundedCornerShape(mediumGap)).background(Palette.accentColor, shape)
                    .clickable(onClick = this.onUpgrade)
            val topArrangement = Arrangement.Start
            // The button row centres its icon and label horizontally, 8.dp apart, and vertically
            // through the shared verticalAlignment.
            val buttonPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(smallGap, Alignment.CenterHorizontally), verticalAlignment) }
            val buttonHash = composer.compositeKeyHashCode.hashCode()
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonMaterialized = composer.materialize(buttonModifier)
            // Reads the node factory afresh instead of reusing nodeFactory; both are
            // ComposeUiNode.Constructor.
            val buttonNodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                // Same create-or-reuse step as the other nodes, using the separately read factory.
                composer.createNode(buttonNodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(buttonPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(buttonLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val buttonHashValue = buttonHash
            Updater<ComposeUiNode>(composer).set(buttonHashValue, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(buttonMaterialized, ComposeUiNode.SetModifier)
            val starIcon = PracticeScreens.starIcon()
            val contentColor = Color.White
            // The icon has a null content description, so accessibility services announce only the
            // upgrade text beside it.
            composer.compose { Icon(starIcon, null, Modifier.size(16.dp), contentColor) }
            composer.compose { Text(stringResource(R.string.billing_manage_upgrade), color = contentColor, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
            // The first endNode() closes the button row and the second closes the outer card
            // column. Removing either leaves the node tree unbalanced.
            composer.endNode()
            composer.endNode()
        }
        // Unit is returned on both the skip path and the draw path.
        return Unit
    }
}
