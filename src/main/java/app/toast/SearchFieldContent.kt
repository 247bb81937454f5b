@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)

package app.toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.util.compose

import app.navigation.TextLineLambda
import app.ui.theme.seCard
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/**
 * kind 0 and kind 1 show text and differ only in FontWeight.Medium versus FontWeight.Normal. Kind 2
 * builds the search decoration. Any other kind wraps TextLineLambda in PlainTooltip.
 */
class SearchFieldContent(
    val text: String,
    val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * receiver is read only for kind 2 and above. Kind 2 casts it to Function2 and the others cast
     * it to TooltipScope, so a receiver of another type throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (kind) {
            // Outlined button label
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose {
                    Text(text, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
                }
            }

            // Button label
            1 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose {
                    Text(text, fontSize = TextSizes.body, fontWeight = FontWeight.Normal)
                }
            }

            // Search field decoration: icon, placeholder while empty, then the inner text field
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = receiver as Function2<Any?, Any?, Any?>
                // If bits 1–2 of changed are zero, they are filled as 4 when changedInstance(inner)
                // is true, else 2. For example, changed = 0 with changedInstance true gives 4.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changedInstance(inner)) 4 else 2) else changed
                // 0x13 masks bits 0, 1 and 4. The value 18 means bits 1 and 4 are set and bit 0 is
                // clear.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val background = modifier.fillMaxWidth(1.0f).seCard()
                    // Passed as both the second and fourth padding arguments so the two stay
                    // equal.
                    val verticalPadding = 11f
                    val padded = background.padding(13.dp, verticalPadding.dp, 14.dp, verticalPadding.dp)
                    val alignment = Alignment.CenterVertically
                    val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(8.dp), alignment) }
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(padded)
                    val factory = ComposeUiNode.Constructor
                    // The row and the inner box each run this open sequence. Both choose
                    // createNode(factory) or useNode() by composer.inserting, then apply the setters
                    // in the same order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                    val icon = Icons.Filled.Search
                    val hint = Palette.hint
                    composer.compose { Icon(icon, null, modifier.size(15.dp), hint) }
                    // The check only fires for a non-positive weight. It must match the 1.0f given
                    // to LayoutWeightElement below.
                    require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                    val weight = LayoutWeightElement(1.0f, true)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    // Paired with the endReplaceGroup after the placeholder check, so the pair runs
                    // whether or not text is empty.
                    composer.startReplaceGroup(2001898739)
                    // The placeholder appears only while text is empty. inner is invoked in the
                    // same box either way.
                    if (text.isEmpty()) {
                        composer.compose {
                            Text(
                                stringResource(R.string.search_query_placeholder), color = hint,
                                fontSize = TextSizes.body, maxLines = 1,
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    // Only bits 1–3 of flags are forwarded, e.g. flags 0x16 passes 6.
                    inner.invoke(composer, flags and 0xe)
                    // Two endNode calls match the two startReusableNode calls above: the box first,
                    // then the row.
                    composer.endNode()
                    composer.endNode()
                }
            }

            else -> {
                val scope = receiver as TooltipScope
                var flags = changed
                if ((flags and 6) == 0) {
                    // When bits 1–2 are zero, bit 3 picks changed(scope) if clear or
                    // changedInstance(scope) if set. A true result sets 4, otherwise 2.
                    flags = flags or (if (if ((flags and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val content = composableLambda(composer, -999924215, true, TextLineLambda(text, 4))
                    composer.compose {
                        scope.PlainTooltip(content = content as @Composable () -> Unit)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
