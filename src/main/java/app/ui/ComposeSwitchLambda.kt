/*
 * Serves as one two-argument function whose body is chosen by caseIndex: fourteen numbered cases
 * plus a fallback for any other index. All cases but 9 treat p1 as the Composer and p2 as the
 * changed-flags integer. They then either skip to the group end or emit UI, some by calling
 * composables through compose and others by building a Box, Column or Row node by hand. Case 9 is
 * a plain callback that takes a word index and a WordTiming. Callbacks and layer blocks built
 * inside a case are kept in the composer's remembered slot instead of being rebuilt on each pass.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context
import app.account.PlayStoreAction
import app.billing.Tier
import app.discover.search.ForYouSection
import app.navigation.NavigateAction
import app.navigation.NavigationAction
import app.navigation.TopLevelDestination
import app.practice.ui2.WordSelection
import app.text.normalizeWord
import app.ui.theme.Dimens
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.WordTiming
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.Typography
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TimeInputTokens
import androidx.compose.material3.value
import androidx.compose.material3.isPm
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui.theme.seCardElevated
import app.util.compose
import paywall.ActionRow
import paywall.BillingManageContent
import paywall.paywallScreen

/**
 * Several composable and callback lambdas in one class; [caseIndex] selects the body that runs.
 */
class ComposeSwitchLambda(
  val caseIndex: Int,
  val firstCapture: Any?,
  val secondCapture: Any?,
  @Suppress("UNUSED_PARAMETER") unused: Boolean,
) : Function2<Any?, Any?, Any?> {

  /**
   * Takes its arguments in the reverse order of the primary constructor, secondCapture first and
   * caseIndex last, and always passes false for the unused flag; mixing up the two capture
   * arguments makes each case cast the wrong value.
   */
  constructor(secondCapture: Any?, firstCapture: Any?, caseIndex: Int) :
    this(caseIndex, firstCapture, secondCapture, false)

  /**
   * Every case casts its inputs without checks, so a caseIndex paired with captures or arguments
   * of other types throws ClassCastException when invoked; every path returns Unit.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Composer.Empty is the sentinel that rememberedValue returns when the slot holds nothing yet,
    // so comparing against it with === detects the first pass that needs to store a value.
    val empty = Composer.Empty
    // The Modifier companion is the empty modifier that each case chains onto.
    val modifier = Modifier
    when (caseIndex) {
      0 -> {
        val composer = p1 as Composer
        // If changed and 3 equals 2, shouldExecute gets false as its first argument; for example
        // changed = 6 gives 2, so false, while changed = 1 gives 1, so true. Bit 0 goes in as the
        // second argument.
        val changed = (p2 as Number).toInt()
        val label = secondCapture as String
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // The semantics block is keyed on label: a new label, or an empty slot on the first run,
          // builds a fresh TextSemanticsLambda; otherwise the stored instance is passed on again.
          val labelChanged = composer.changed(label)
          var semantics = composer.rememberedValue()
          if (labelChanged || semantics === empty) {
            semantics = TextSemanticsLambda(label, 0)
            composer.updateRememberedValue(semantics)
          }
          // Passing false for mergeDescendants keeps this node's semantics separate from its
          // children's.
          val semanticsModifier = modifier.semantics(false, semantics as (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit)
          val content = firstCapture as ComposableLambda
          // Box policy with TopStart alignment and no propagation of minimum constraints, the same
          // settings a default Box uses.
          val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalMap
          // materialize resolves composed modifier elements against this composer before the
          // modifier is written to the node.
          val materialized = composer.materialize(semanticsModifier)
          val factory = ComposeUiNode.Constructor
          // Layout cases keep one order: startReusableNode, then createNode with the factory when
          // inserting or useNode otherwise, then the Updater writes for policy, locals, key hash and
          // modifier, then the content, and endNode last.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is written only when inserting or the stored value differs from it.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
          }
          Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
          // The content runs after the Updater writes and before endNode, so the nodes it emits
          // become children of this Box.
          content.invoke(composer, 0)
          composer.endNode()
        } else {
          // Taken when shouldExecute returns false; the node and remembered values from the last
          // pass stay as they were.
          composer.skipToGroupEnd()
        }
      }
      1 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // The body forwards firstCapture as the first argument of the three-argument composable in
        // secondCapture, together with the composer and a fixed flag value of 6.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          (secondCapture as Function3<Any?, Any?, Any?, Any?>).invoke(firstCapture, composer, 6)
        } else {
          composer.skipToGroupEnd()
        }
      }
      2 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // navState is both the remember key and the controller captured by the NavigateAction.
        val navState = secondCapture as NavController
        // This case skips only when the low two bits are 2 and the composer is skipping. Any other
        // flag value runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // This startReplaceGroup pairs with the endReplaceGroup after the cached NavigateAction, so
          // move them together.
          composer.startReplaceGroup(-1488036226)
          // changedInstance compares by instance, so a different NavController object rebuilds the
          // callback, while the same object keeps the stored NavigateAction.
          val stateChanged = composer.changedInstance(navState)
          var onNavigate = composer.rememberedValue()
          if (stateChanged || onNavigate === empty) {
            onNavigate = NavigateAction(navState, 13)
            composer.updateRememberedValue(onNavigate)
          }
          val navigate = onNavigate as () -> Any?
          composer.endReplaceGroup()
          // ForYouSection gets the cached navigate callback and firstCapture cast to
          // NavigationAction.
          composer.compose { ForYouSection(navigate, firstCapture as NavigationAction) }
        }
      }
      3 -> {
        val composer = p1 as Composer
        // This is the same skip rule as in case 2: p2 = 2 skips only if the composer is skipping,
        // and p2 = 0 always runs the body.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The destination's icon is drawn with secondCapture as its content description.
          composer.compose { Icon((firstCapture as TopLevelDestination).icon, secondCapture as String) }
        }
      }
      4 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // This works like case 3, but takes an ImageVector capture directly and sets a fixed
          // textPrimary tint.
          composer.compose { Icon(firstCapture as ImageVector, secondCapture as String, tint = Palette.textPrimary) }
        }
      }
      5 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val fullWidth = modifier.fillMaxWidth(1.0f)
          // The elevated card style is applied before the inner padding, so the padding sits
          // inside whatever seCardElevated draws.
          val cardModifier = fullWidth.seCardElevated().padding(Dimens.cardPadding)
          val arrangement = Arrangement.spacedBy(12.dp)
          val uriHandler = secondCapture as UriHandler
          val context = firstCapture as Context
          // Column policy with 12.dp between children and Start alignment; the title, body and
          // action row below are placed in that order.
          val measurePolicy = composer.compose { columnMeasurePolicy(arrangement, Alignment.Start) }
          // Unlike the other layout cases, the key hash comes from compositeKeyHashCode and is
          // written unconditionally through the Updater.
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = composer.materialize(cardModifier)
          val factory = ComposeUiNode.Constructor
          // This node is built on every pass that the flag test above does not skip, because the
          // case has no shouldExecute check.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
          Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
          Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
          val title = composer.compose { stringResource(R.string.billing_manage_play_managed_title) }
          val titleSize = 13.sp
          val titleWeight = FontWeight.SemiBold
          composer.compose { Text(title, color = Palette.textPrimary, fontSize = titleSize, fontWeight = titleWeight) }
          val body = composer.compose { stringResource(R.string.billing_manage_play_managed_body) }
          val bodySize = 12.sp
          composer.compose { Text(body, color = Palette.textSecondary, fontSize = bodySize) }
          val buttonLabel = composer.compose { stringResource(R.string.billing_manage_open_play_subscriptions) }
          val buttonColor = Palette.accent
          val labelColor = Color.White
          composer.startReplaceGroup(-955061277)
          // The `or` does not short-circuit, so both changedInstance calls run on every pass, even
          // when the first already reports a change.
          val capturesChanged = composer.changedInstance(uriHandler) or composer.changedInstance(context)
          var onOpen = composer.rememberedValue()
          if (capturesChanged || onOpen === empty) {
            // PlayStoreAction captures both the UriHandler and the Context, which is why both are
            // checked as keys before the stored callback is reused.
            onOpen = PlayStoreAction(uriHandler, context, 2)
            composer.updateRememberedValue(onOpen)
          }
          val openAction = onOpen as () -> Any?
          composer.endReplaceGroup()
          // ActionRow gets the label, the accent fill and the white label color, and runs
          // openAction as its action.
          composer.compose { ActionRow(buttonLabel, buttonColor, labelColor, onAction = openAction as () -> Unit) }
          // endNode closes the Column only after all three children have been emitted.
          composer.endNode()
        }
      }
      6 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The callbacks are passed in reversed capture order: secondCapture first, firstCapture
          // second.
          composer.compose { BillingManageContent(secondCapture as () -> Unit, firstCapture as () -> Unit) }
        }
      }
      7 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // paywallScreen is called directly with the composer and flags 0 rather than through
          // compose, and null fills its third parameter.
          paywallScreen(secondCapture as () -> Unit, firstCapture as Tier?, null, composer, 0)
        }
      }
      8 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // secondCapture maps firstCapture to the displayed text; a result that is not a String
          // fails the cast.
          composer.compose { Text((secondCapture as (Any?) -> Any?).invoke(firstCapture) as String) }
        }
      }
      9 -> {
        // This case does not compose: p1 is the word index and p2 the WordTiming.
        val index = (p1 as Number).toInt()
        val timing = p2 as WordTiming
        val word = normalizeWord(timing.text)
        // A word that normalizes to empty is dropped, so the callback only ever gets a non-empty
        // word; the WordSelection carries the index, the Segment id from firstCapture, the
        // normalized word and the original timing.
        if (word.length > 0) {
          (secondCapture as (Any?) -> Any?).invoke(WordSelection(index, (firstCapture as Segment).id, word, timing))
        }
      }
      10 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // The minimum size is set before the padding from secondCapture, so that padding counts
          // toward the ButtonDefaults.MinWidth by MinHeight minimum.
          val rowModifier = modifier.defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight).padding(secondCapture as PaddingValues)
          val arrangement = Arrangement.Center
          val alignment = Alignment.CenterVertically
          val content = firstCapture as ComposableLambda
          // Row policy that centers the children horizontally and aligns them to the vertical
          // center.
          val measurePolicy = composer.compose { rowMeasurePolicy(arrangement, alignment) }
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = composer.materialize(rowModifier)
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
          // The content gets RowScopeInstance as its receiver, so Row-scoped modifiers work inside
          // it.
          content.invoke(RowScopeInstance, composer, 6)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
      }
      11 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // Applies the bodyLarge style from the Typography in secondCapture to the content in
          // firstCapture.
          composer.compose { ProvideTextStyle((secondCapture as Typography).bodyLarge, firstCapture as @androidx.compose.runtime.Composable () -> Unit) }
        } else {
          composer.skipToGroupEnd()
        }
      }
      12 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        val state = secondCapture as State<*>
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // layoutId tags this Box with "indicator" so an enclosing layout can look it up by that
          // id.
          val indicator = modifier.layoutId("indicator")
          // The layer block is keyed on the State object itself rather than on its current value.
          val stateChanged = composer.changed(state)
          var layerBlock = composer.rememberedValue()
          if (stateChanged || layerBlock === empty) {
            layerBlock = StateLayerLambda(state, 2)
            composer.updateRememberedValue(layerBlock)
          }
          // The graphics layer comes before the background, so the layer also covers the fully
          // rounded indicator fill in selectedIndicatorColor.
          composer.compose { Box(indicator.graphicsLayer(layerBlock as androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit).background((firstCapture as NavigationBarItemColors).selectedIndicatorColor, ShapeKeyTokens.CornerFull.value)) }
        } else {
          composer.skipToGroupEnd()
        }
      }
      13 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          val content = firstCapture as ComposableLambda
          // secondCapture is passed unchanged as the content's scope receiver.
          val scope = secondCapture
          val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalMap
          // No extra modifier here: the plain Modifier is materialized for the node.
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
          content.invoke(scope, composer, 6)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          val selection = secondCapture as MutableState<*>
          // The positioning callback is stored only when the slot is empty, with no key check, so
          // later passes keep the first lambda and the MutableState it captured.
          var semantics = composer.rememberedValue()
          if (semantics === empty) {
            // Each global positioning writes the latest LayoutCoordinates into the captured state.
            semantics = { coordinates: androidx.compose.ui.layout.LayoutCoordinates -> (selection as MutableState<Any?>).value = coordinates }
            composer.updateRememberedValue(semantics)
          }
          val semanticsModifier = modifier.onGloballyPositioned(semantics as (androidx.compose.ui.layout.LayoutCoordinates) -> Unit)
          val content = firstCapture as ComposableLambda
          val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = composer.materialize(semanticsModifier)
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
          content.invoke(composer, 0)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
    return Unit
  }
}
