/*
 * Hosts a set of small composable bodies behind one two-argument function object, picking the body
 * by variant and casting data to the payload that body needs. In every branch except 7, p1 is the
 * Composer and p2 the changed flags; branch 7 instead passes the Rect in p2 to data as a callback.
 * Branches 0 and 4 remember a click callback keyed on the payload instance, and branch 8 remembers
 * a semantics lambda keyed on its title. Branches 8, 9 and the default each emit a layout node by
 * hand in a fixed order: start, create or reuse, property writes, children, end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.util.compose
import app.ui.options.PickerOption
import paywall.PaymentMethodCard
import app.ui.settings.ChoiceOption
import app.library.LibraryItemAction
import app.library.LibrarySlots
import app.library.LibraryViewModel
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.BasicAlertDialogOverrideScope
import androidx.compose.material3.DialogMaxWidth
import androidx.compose.material3.DialogMinWidth
import androidx.compose.material3.NavigationBarItemHorizontalPadding
import androidx.compose.material3.NavigationBarOverrideScope
import androidx.compose.material3.tokens.NavigationBarTokens
import androidx.compose.ui.semantics.paneTitle
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.ClientVersionGate
import com.dalvario.syrovio.data.model.PaymentCard

/**
 * Both fields are fixed at construction, and a data value that does not match the type its variant
 * casts to throws ClassCastException when invoked.
 */
class ScreenContent(
    private val variant: Int,
    private val data: Any?
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Appended to unmarked option labels so their text stays unchanged.
        val blank = ""
        // Composer.Empty is what rememberedValue returns for a slot that has never been written,
        // so comparing against it detects the first composition.
        val emptyValue: Any = Composer.Empty
        // The empty Modifier chain that each branch builds its own modifiers from.
        val baseModifier: Modifier = Modifier
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val state = data as LaunchViewModel
                // As in every composable branch, the body is skipped when the low two bits of
                // changed are 2 and the composer is skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group with key -661297652 gives the remembered callback a slot
                    // position of its own and must be closed by endReplaceGroup before the button
                    // is emitted.
                    composer.startReplaceGroup(-661297652)
                    val stateChanged = composer.changedInstance(state)
                    var onClick: Any? = composer.rememberedValue()
                    // A new ActionLambda is built only when state differs from the stored value or
                    // the slot holds emptyValue. Otherwise the stored action is reused.
                    if (stateChanged || onClick == emptyValue) {
                        onClick = ActionLambda(state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    val dismiss = onClick as () -> Unit
                    composer.endReplaceGroup()
                    val dismissLabel = LambdaCache.cachedLambdaSecond.asSlot<@Composable RowScope.() -> Unit>()
                    // The remembered action runs on click, and the label slot supplies the button
                    // content.
                    composer.compose { TextButton(onClick = dismiss, content = dismissLabel) }
                }
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var title: String? = (data as ClientVersionGate).title
                    // A null or blank title falls back to the update_available_title string.
                    if (title == null || title.isBlank()) {
                        title = null
                    }
                    // The replace group wraps the conditional resource read. For example, a title
                    // of "   " becomes null above and shows update_available_title, while "Version
                    // 5" is shown as given.
                    composer.startReplaceGroup(-661335940)
                    val text = title ?: composer.compose { stringResource(R.string.update_available_title) }
                    composer.endReplaceGroup()
                    composer.compose { Text(text, fontWeight = FontWeight.SemiBold) }
                }
            }

            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val card = data as PaymentCard
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // brandLabel, last4 and expiryLabel are passed positionally, so their order
                    // must match PaymentMethodCard's parameters.
                    composer.compose { PaymentMethodCard(card.brandLabel, card.last4, card.expiryLabel) }
                }
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // messageRes must be a string resource id for stringResource to resolve it.
                    composer.compose { Text(stringResource((data as LibraryItemAction).messageRes)) }
                }
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = data as LibraryViewModel
                    // Key -743825197 isolates the remembered clearError reference in its own
                    // replace group, which is closed before the button is emitted.
                    composer.startReplaceGroup(-743825197)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var remembered: Any? = composer.rememberedValue()
                    // The reference to clearError is created once per viewModel
                    // and stored. The dismiss callback therefore keeps the same instance across
                    // recompositions.
                    if (viewModelChanged || remembered == emptyValue) {
                        val reference = viewModel::clearError
                        composer.updateRememberedValue(reference)
                        remembered = reference
                    }
                    val clearError = remembered as () -> Unit
                    composer.endReplaceGroup()
                    val dismissLabel = LibrarySlots.cancelLabel.asSlot<@Composable RowScope.() -> Unit>()
                    // Clicking the button calls viewModel.clearError through the remembered
                    // reference.
                    composer.compose { TextButton(onClick = clearError, content = dismissLabel) }
                }
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val option = data as PickerOption
                    // A marked option named Dark shows "Dark [*]", and an unmarked one shows just
                    // "Dark".
                    composer.compose { Text(option.label + (if (option.marked) " [*]" else blank)) }
                }
            }

            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val option = data as ChoiceOption
                    // Same label rule as branch 5, applied to a ChoiceOption.
                    composer.compose { Text(option.label + (if (option.marked) " [*]" else blank)) }
                }
            }

            7 -> {
                // p1 is ignored here. data must be a function taking a Rect, and it receives p2
                // unchanged.
                val bounds = p2 as Rect
                (data as Function1<Rect, Unit>).invoke(bounds)
            }

            8 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // holder supplies both the modifier that sizes the dialog and the content placed
                // inside it.
                val holder = data as BasicAlertDialogOverrideScope
                // The body runs only when composer.shouldExecute returns true for bit 0 of changed and the
                // low-two-bits check. Otherwise only composer.skipToGroupEnd() runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // paneTitle is read on every run of the body and then serves as the key for
                    // the remembered semantics lambda below.
                    val paneTitle: String = composer.compose { stringResource(R.string.m3c_dialog) }
                    val holderModifier = holder.modifier as Modifier
                    // Width is clamped between DialogMinWidth and DialogMaxWidth, and height is
                    // left to the incoming constraints.
                    val sized: Modifier = holderModifier.sizeIn(minWidth = DialogMinWidth, maxWidth = DialogMaxWidth)
                    // The semantics lambda is rebuilt only when composer.changed reports a changed
                    // paneTitle or the slot holds emptyValue.
                    val titleChanged = composer.changed(paneTitle)
                    var semantics: Any? = composer.rememberedValue()
                    if (titleChanged || semantics == emptyValue) {
                        // The lambda sets the node's paneTitle semantics, which accessibility
                        // services read as the pane's title.
                        semantics = { receiver: SemanticsPropertyReceiver -> receiver.paneTitle = paneTitle }
                        composer.updateRememberedValue(semantics)
                    }
                    // mergeDescendants is false, so the dialog content keeps its own semantics
                    // nodes under this one.
                    val withSemantics: Modifier = sized.then(baseModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit))
                    // Passing true forwards the incoming minimum constraints to the content, so it
                    // is measured at least as large as the sized node's minimum.
                    val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(withSemantics)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only on first insertion (composer.inserting) or when the stored
                    // value differs from compositeKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (holder.content as ComposableLambda).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val params = data as NavigationBarOverrideScope
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The row fills the width, is padded by the window insets, is at least
                    // TallContainerHeight tall and is marked as a selectable group, so
                    // accessibility treats its items as one selection set.
                    val rowModifier: Modifier = baseModifier.fillMaxWidth().windowInsetsPadding(params.windowInsets).defaultMinSize(minHeight = NavigationBarTokens.TallContainerHeight).selectableGroup()
                    // Items are separated by NavigationBarItemHorizontalPadding and centred
                    // vertically.
                    val arrangement: Arrangement.Horizontal = Arrangement.spacedBy(NavigationBarItemHorizontalPadding)
                    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                    val content = params.content as ComposableLambda
                    val measurePolicy = composer.compose { rowMeasurePolicy(arrangement, verticalAlignment) }
                    // The composite key hash is read before the node is started, then written to
                    // the node only when inserting or when it differs from the remembered value.
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Same conditional key-hash write as in branch 8, compared against the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // content receives RowScopeInstance as its first argument, with changed fixed at 6.
                    content.invoke(RowScopeInstance, composer, 6)
                    // endNode closes the row node after its items are emitted.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // data must be an InteractionSource. It is passed with the modifier tagged
                    // "indicatorRipple".
                    val ripple = baseModifier.layoutId("indicatorRipple").clip(CircleShape)
                        .indication(data as InteractionSource, ripple())
                    // The Box has no content. layoutId lets the enclosing layout pick it out by
                    // the "indicatorRipple" id, and the circle clip bounds the ripple drawn for
                    // interactions from data.
                    composer.compose {
                        Box(ripple)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // This is the default branch for any variant above 10. It hosts data as a ComposableLambda
                // inside a node built from baseModifier.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val content = data as ComposableLambda
                    // Unlike in branch 8, false here keeps the incoming minimum constraints from
                    // being forced onto the hosted content.
                    val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // No modifiers are applied, so the node only hosts the content.
                    val materialized: Modifier = composer.materialize(baseModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The hosted lambda is invoked with changed 0 inside the node and becomes its
                    // children.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
