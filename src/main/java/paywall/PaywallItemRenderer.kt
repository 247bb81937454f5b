package paywall

import com.dalvario.syrovio.android.R
import fonts.FontFamilyKind
import app.ui2.Arrangement2
import layout.ButtonScope
import app.ui2.ColumnLayoutBuilder
import layout.PaddingModifiers
import app.ui2.SizeModifiers
import lazy.LazyItemScope
import material.LinearProgress
import material.Text
import node.ComposeLayoutKeys
import resources.stringResource
import runtime.ComposeNodes
import runtime.Composer
import app.ui.theme.Palette
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierFactory
import units.sp

/**
 * Composable bodies for the paywall's fixed list items and the OK button text,
 * picked by [which]. Called as `(scope, Composer, changed flags)`.
 */
class PaywallItemRenderer(val which: Int) :
    (Any?, Any?, Any?) -> Any? {
    /**
     * Four fixed renderers; any other value of which falls into the OK-button branch, like 3 does.
     */
    companion object {
        val MANAGED_ON_WEB = PaywallItemRenderer(0)
        val PAYWALL_CONTENT = PaywallItemRenderer(1)
        val LOADING_CONTENT = PaywallItemRenderer(2)
        val OK_BUTTON = PaywallItemRenderer(3)
    }

    /**
     * arg2 must be a Composer and arg3 a Number, or the casts throw before anything is drawn.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as Composer
        val flags = (arg3 as Number).toInt()
        when (which) {
            0 -> { // managed-on-web block
                val scope = arg1 as LazyItemScope
                // Skips only when the flags masked with 0x11 equal 16 (bit 4 set, bit 0 clear) and
                // the composer reports it may skip; any other flags re-emit the card.
                if ((flags and 0x11) == 16 && composer.isSkipping()) composer.skipToGroupEnd()
                else PaywallSections.infoCard(
                    stringResource(R.string.billing_manage_section_managed_on_web, composer),
                    PaywallSingletons.sectionContent, composer, 48
                )
            }
            1 -> { // paywall headline + subheadline block
                val scope = arg1 as LazyItemScope
                if ((flags and 0x11) == 16 && composer.isSkipping()) composer.skipToGroupEnd()
                else {
                    // Children are stacked with 6 between them and aligned to the start edge.
                    val colPolicy = ColumnLayoutBuilder.measurePolicy(
                        Arrangement2.spacedBy(6), Alignment.start, composer, 6
                    )
                    val hash = composer.compoundKeyHash.hashCode()
                    val cs = composer.currentLocalMap()
                    val mc = ModifierFactory.materialize(composer, ModifierCompanion.instance)
                    val init = ComposeLayoutKeys.nodeFactory
                    // Node lifecycle: a new node is created only while inserting, otherwise the
                    // existing one is reused; its measure policy, locals, key hash and modifier
                    // are then written before any child is emitted.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(init) else composer.useNode()
                    ComposeNodes.set(ComposeLayoutKeys.setMeasurePolicy, composer, colPolicy)
                    ComposeNodes.set(ComposeLayoutKeys.setLocalMap, composer, cs)
                    ComposeNodes.set(ComposeLayoutKeys.setKeyHash, composer, hash)
                    ComposeNodes.applyUpdate(composer, ComposeLayoutKeys.keyHashUpdate)
                    ComposeNodes.set(ComposeLayoutKeys.setModifier, composer, mc)
                    // Both texts are emitted between the node start and end(true), so they become
                    // children of this column.
                    Text(
                        stringResource(R.string.billing_paywall_headline, composer),
                        null, Palette.paletteAccentPrimary, sp(19), null,
                        FontFamilyKind.Headline, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1597440, 0, 262058
                    )
                    Text(
                        stringResource(R.string.billing_paywall_subheadline, composer),
                        null, Palette.paletteOnSurface, sp(12), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 24576, 0, 262122
                    )
                    // Closes the node opened by startReusableNode; it must pair with it on this
                    // path.
                    composer.end(true)
                }
            }
            2 -> { // loading-section block
                val scope = arg1 as LazyItemScope
                if ((flags and 0x11) == 16 && composer.isSkipping()) composer.skipToGroupEnd()
                else {
                    // Full-width column, so the spinner and caption center across the whole list
                    // row.
                    val mc = PaddingModifiers.padding(
                        SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0F), 0.0F, 32, 1
                    )
                    val colPolicy = ColumnLayoutBuilder.measurePolicy(
                        Arrangement2.spacedBy(8), Alignment.centerHorizontally, composer, 54
                    )
                    val hash = composer.compoundKeyHash.hashCode()
                    val cs = composer.currentLocalMap()
                    val mc2 = ModifierFactory.materialize(composer, mc)
                    val init = ComposeLayoutKeys.nodeFactory
                    // Same node setup as the headline block, but with the padded full-width
                    // modifier materialized first.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(init) else composer.useNode()
                    ComposeNodes.set(ComposeLayoutKeys.setMeasurePolicy, composer, colPolicy)
                    ComposeNodes.set(ComposeLayoutKeys.setLocalMap, composer, cs)
                    ComposeNodes.set(ComposeLayoutKeys.setKeyHash, composer, hash)
                    ComposeNodes.applyUpdate(composer, ComposeLayoutKeys.keyHashUpdate)
                    ComposeNodes.set(ComposeLayoutKeys.setModifier, composer, mc2)
                    LinearProgress(null, Palette.paletteOnPrimary, 0.0F, 0L, 0, 0.0F, composer, 0, 61)
                    Text(
                        stringResource(R.string.billing_paywall_loading_prices, composer),
                        null, Palette.paletteSecondaryText, sp(11), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 24576, 0, 262122
                    )
                    // Closes the column node, after the progress bar and caption are emitted.
                    composer.end(true)
                }
            }
            else -> { // OK button text
                // Unlike the list items, this branch receives a ButtonScope, so it can only be
                // used as button content.
                val scope = arg1 as ButtonScope
                if ((flags and 0x11) == 16 && composer.isSkipping()) composer.skipToGroupEnd()
                else Text(
                    stringResource(R.string.billing_paywall_ok, composer),
                    null, Palette.paletteOnPrimary, 0L, null,
                    FontFamilyKind.Button, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 1572864, 0, 262074
                )
            }
        }
        return Unit
    }
}
