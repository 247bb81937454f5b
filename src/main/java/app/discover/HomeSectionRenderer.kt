/*
 * Provides two fixed lazy-list item bodies as composable lambdas, chosen by kind. Kind 0 draws a
 * full-width shimmer placeholder with horizontal padding, and any other kind draws the "trending
 * now" titled heading. Both branches run the composer's skip check before emitting anything. The
 * companion keeps one shared instance for each kind, so callers reuse them instead of allocating
 * new ones.
 */
package app.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.ui.ShimmerBox
import app.ui.compose.TitledTextBlock
import app.ui.theme.Dimens
import app.util.compose
import com.dalvario.syrovio.android.R

class HomeSectionRenderer(
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p: Any?,
        composer: Any?,
        i: Any?,
    ): Any? {
        // The companion uses only 0 and 1, but any non-zero kind falls through to the title
        // branch.
        when (kind) {
            0 -> {
                val slotComposer = composer as Composer
                val flags = (i as Number).toInt()
                // Nothing to redraw when the composer can skip this group
                if ((flags and 0x11) == 16 && slotComposer.skipping) {
                    slotComposer.skipToGroupEnd()
                } else {
                    slotComposer.compose { ShimmerBox(Modifier.padding(horizontal = Dimens.horizontalPadding).fillMaxWidth().height(290.dp)) }
                }
            }
            else -> {
                val slotComposer = composer as Composer
                val flags = (i as Number).toInt()
                // The same skip check as the placeholder branch applies, so an unchanged title is
                // not redrawn.
                if ((flags and 0x11) == 16 && slotComposer.skipping) {
                    slotComposer.skipToGroupEnd()
                } else {
                    slotComposer.compose { TitledTextBlock(stringResource(R.string.home_trending_now)) }
                }
            }
        }
        return Unit
    }

    /**
     * The only state an instance holds is kind, so one instance per kind can be shared across
     * every composition.
     */
    companion object {
        @JvmField
        val skeletonItem = HomeSectionRenderer(0)

        @JvmField
        val titleItem = HomeSectionRenderer(1)
    }
}
