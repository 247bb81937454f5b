/*
 * Builds a Box node around a content slot. invoke takes a modifier, a composer and flags, wraps
 * the modifier in a graphics layer driven by layerState, and inside the node provides contentColor
 * and textStyle to content. The layer block is cached in the remembered slot and rebuilt only when
 * layerState reports a change. The node is emitted in a fixed order: start, create or reuse,
 * Updater writes, content, then endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.internal.ProvideContentColorTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import app.util.compose

/**
 * Box content that lays out [content] with [contentColor] and [textStyle] inside the given modifier.
 */
class ModifierContentLambda(
  layerState: State<*>,
  val contentColor: Long,
  val textStyle: TextStyle,
  val content: Function2<Any?, Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * The animation state argument is held as a State.
   */
  val layerState: State<*> = layerState

  /**
   * p1 is the modifier, p2 the composer and p3 the changed flags; each is cast without checks, and
   * the result is always Unit.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val modifier = p1 as Modifier
    val composer = p2 as Composer
    var changed = (p3 as Number).toInt()
    // When bits 1 and 2 are both clear, this fills them in: 4 if changed(modifier) is true, else 2.
    if ((changed and 6) == 0) {
      // Example: flags 0 with a changed modifier become 4, and 4 and 0x13 is 0, not 18, so the
      // body runs.
      changed = changed or (if (composer.changed(modifier)) 4 else 2)
    }
    // Mask 0x13 keeps bits 0, 1 and 4. For example, changed = 18 gives 18, so shouldExecute gets false.
    if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
      val state = layerState
      // The layer block is keyed on layerState: a change rebuilds StateLayerLambda, and otherwise
      // the stored instance is reused.
      val stateChanged = composer.changed(state)
      var layerBlock = composer.rememberedValue()
      if (stateChanged || layerBlock === Composer.Empty) {
        layerBlock = StateLayerLambda(state, 0)
        composer.updateRememberedValue(layerBlock)
      }
      // The graphics layer wraps the incoming modifier, so whatever it applies covers the whole
      // Box and its content.
      val layered = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
      val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
      val keyHash = composer.compositeKeyHashCode.hashCode()
      val locals = composer.currentCompositionLocalMap
      val materialized = composer.materialize(layered)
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
      // contentColor holds packed color bits, which are rebuilt into a Color from the unsigned
      // value; color and style are provided before content runs inside the node.
      composer.compose { ProvideContentColorTextStyle(Color(contentColor.toULong()), textStyle, content as @Composable () -> Unit) }
      composer.endNode()
    } else {
      // Skipping leaves the existing node, layer block and key hash untouched.
      composer.skipToGroupEnd()
    }
    return Unit
  }
}
