/*
 * Renders four fixed parts of the paywall as Compose bodies, each called directly with a composer
 * and a changed-flags integer: a managed-on-web section label, a headline and subheadline column,
 * a loading column with a spinner and caption, and the OK button text. One class serves all four:
 * the companion holds a shared instance for each which value, and invoke branches on that value.
 * Each branch first decides whether it may skip. It then either emits plain composables or builds
 * a layout node by hand and emits children inside it. Nothing is kept between calls beyond which.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * Composable bodies for the paywall's fixed list items and the OK button text,
 * picked by [which]. Called as `(scope, Composer, changed flags)`.
 */
class PaywallItemRenderer(val which: Int) :
    (Any?, Any?, Any?) -> Any? {
    /**
     * Shared instances, one per body. Which values 0 to 2 pick the list items; 3, and any other
     * value, falls through to the OK button text in the else branch.
     */
    companion object {
        @JvmField val MANAGED_ON_WEB = PaywallItemRenderer(0)
        @JvmField val PAYWALL_CONTENT = PaywallItemRenderer(1)
        @JvmField val LOADING_CONTENT = PaywallItemRenderer(2)
        @JvmField val OK_BUTTON = PaywallItemRenderer(3)
    }

    /**
     * arg2 must be a Composer and arg3 a Number holding the changed flags, or the casts throw
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as Composer
        val flags = (arg3 as Number).toInt()
        when (which) {
            0 -> { // managed-on-web block
                // For the three list items arg1 must be a LazyItemScope, or this cast throws.
                val scope = arg1 as LazyItemScope
                // Skips only when the low bit of flags is clear, bit 0x10 is set and the composer
                // allows skipping. Flags 16 gives 16 and 0x11 = 16, so it may skip; flags 17 gives
                // 17 and always recomposes.
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else composer.compose {
                    SectionLabel(
                        stringResource(R.string.billing_manage_section_managed_on_web),
                        ManageComposables.webTitleComposable as @Composable () -> Unit
                    )
                }
            }
            1 -> { // paywall headline + subheadline block
                val scope = arg1 as LazyItemScope
                // Same skip rule as the managed-on-web block.
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val colPolicy = composer.compose {
                        columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start)
                    }
                    // Key hash, composition locals and the materialized modifier are read before
                    // the node starts. The Updater calls below then write them onto whichever node
                    // is current after createNode or useNode.
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val cs = composer.currentCompositionLocalMap
                    val mc = composer.materialize(Modifier)
                    val init = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On first composition a new node is created from ComposeUiNode.Constructor.
                    // On recomposition the existing node is reused, and each Updater set writes
                    // only values that differ from the stored ones.
                    if (composer.inserting) composer.createNode(init) else composer.useNode()
                    // These writes must come after createNode or useNode, because Updater targets
                    // the node that is current at that point.
                    Updater<ComposeUiNode>(composer).set(colPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cs, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(mc, ComposeUiNode.SetModifier)
                    // Both texts are emitted between the node start and endNode(), so they become
                    // children of this column.
                    composer.compose {
                        Text(
                            stringResource(R.string.billing_paywall_headline),
                            color = Palette.paletteAccentPrimary, fontSize = 19.sp, fontWeight = FontWeight.SemiBold
                        )
                    }
                    composer.compose {
                        Text(stringResource(R.string.billing_paywall_subheadline), color = Palette.paletteOnSurface, fontSize = 12.sp)
                    }
                    // Closes the node opened by startReusableNode. Each start needs this matching
                    // end, or the composer's node stack goes out of step for every later sibling.
                    composer.endNode()
                }
            }
            2 -> { // loading-section block
                val scope = arg1 as LazyItemScope
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // The loading column spans the full width, with 32 dp above and below.
                    val mc = Modifier.fillMaxWidth(1.0F).padding(vertical = 32.dp)
                    val colPolicy = composer.compose {
                        columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally)
                    }
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val cs = composer.currentCompositionLocalMap
                    // Unlike the headline column, this one carries a real modifier, so materialize
                    // resolves it against the composer before it is set on the node.
                    val mc2 = composer.materialize(mc)
                    val init = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(init) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(colPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cs, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(mc2, ComposeUiNode.SetModifier)
                    // Spinner and caption become the column's two children, centred horizontally
                    // and 8 dp apart.
                    composer.compose { CircularProgressIndicator(color = Palette.paletteOnPrimary) }
                    composer.compose {
                        Text(stringResource(R.string.billing_paywall_loading_prices), color = Palette.paletteSecondaryText, fontSize = 11.sp)
                    }
                    composer.endNode()
                }
            }
            else -> { // OK button text
                // The button text expects a RowScope as arg1 instead of a lazy item scope.
                val scope = arg1 as RowScope
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else composer.compose {
                    Text(stringResource(R.string.billing_paywall_ok), color = Palette.paletteOnPrimary, fontWeight = FontWeight.Medium)
                }
            }
        }
        return Unit
    }
}
