package app.discover

import app.account.ui.MediaUtils
import app.practice2.stringResource
import app.ui.compose.TitledTextBlock
import app.ui.theme.Dimens
import app.ui.theme.ShimmerSizes
import com.dalvario.syrovio.android.R
import composition.SlotComposer
import functions.ComposableFunction
import layout.PaddingModifiers
import app.ui2.SizeModifiers
import modifier.ModifierCompanion

/**
 * One class serves two slots, picked by kind: 0 draws a skeleton, any other value draws the
 * trending title.
 */
class HomeSectionRenderer(
    @JvmField val kind: Int,
) : ComposableFunction {
    override fun invoke(
        p: Any?,
        composer: Any?,
        i: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val slotComposer = composer as SlotComposer
                val flags = (i as Number).toInt()
                // Nothing to redraw when the composer can skip this group
                if ((flags and 0x11) == 16 && slotComposer.isSkipping()) {
                    slotComposer.skipToGroupEnd()
                } else {
                    // The skeleton fills the width, has horizontal padding only, and is 290 high.
                    MediaUtils.skeletonBlock(ShimmerSizes.lead, 0, 0, slotComposer, SizeModifiers.height(SizeModifiers.fillMaxWidth(PaddingModifiers.padding(ModifierCompanion.instance, Dimens.horizontalPadding, 0.0f, 2), 1.0f), 290))
                }
            }
            else -> {
                val slotComposer = composer as SlotComposer
                val flags = (i as Number).toInt()
                // Mask 0x11 equal to 16 means bit 4 is set and bit 0 is clear. Only then may the
                // group be skipped.
                if ((flags and 0x11) == 16 && slotComposer.isSkipping()) {
                    slotComposer.skipToGroupEnd()
                } else {
                    TitledTextBlock.sectionTitle(stringResource(R.string.home_trending_now, slotComposer), null, null, null, null, false, slotComposer, 0, 62)
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Shared instances. Each one holds only its kind, so reusing them carries no other state.
         */
        @JvmField
        val skeletonItem = HomeSectionRenderer(0)

        @JvmField
        val titleItem = HomeSectionRenderer(1)
    }
}
