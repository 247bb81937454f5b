/*
 * Builds six composable lambdas for single lazy-list items, each created once when the object
 * initializes. Every lambda comes from renderer, where a variant number picks what it draws: a
 * hero section, a large centered progress spinner, an error message box, an empty state, a small
 * secondary-colored spinner, or a compact recent-searches title. The lambdas take no data, so they
 * look the same wherever they are placed.
 */
package app.discover.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.TitledTextBlock
import app.ui.theme.Dimens
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R

/**
 * Fixed renderers for the non-repeating items of the search list.
 */
object SearchItemRenderer {
    /**
     * Each field's variant must match a branch in renderer; an unmatched number would fall into
     * the recent-searches title.
     */
    @JvmField val SECTION_SPACER = renderer(0)
    @JvmField val TITLE_ROW = renderer(1)
    @JvmField val ERROR_MESSAGE = renderer(2)
    @JvmField val EMPTY_STATE = renderer(3)
    @JvmField val SUBTITLE_ROW = renderer(4)
    @JvmField val RECENT_SEARCHES_LABEL = renderer(5)

    /**
     * The returned lambda captures variant, and the when runs again on each composition of the
     * item.
     */
    private fun renderer(variant: Int): @Composable LazyItemScope.() -> Unit = {
        when (variant) {
            // Variant 0 only delegates to HeroSection.
            0 -> {
                HeroSection()
            }

            // Variant 1 is a large spinner in the progress color, with 48 dp above and below.
            1 -> {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp),
                ) {
                    CircularProgressIndicator(color = Palette.paletteProgress)
                }
            }

            // Variant 2 is a fixed load-failed message, not the text of the actual error.
            2 -> {
                Text(
                    text = stringResource(R.string.foryou_requests_load_failed),
                    color = Palette.paletteError,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(Dimens.radiusMedium))
                        .background(
                            color = Palette.paletteSurface,
                            shape = RectangleShape
                        )
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                )
            }

            3 -> {
                EmptyState()
            }

            // Variant 4 is a smaller 22 dp spinner with a 2 dp stroke and only 12 dp of vertical
            // space.
            4 -> {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                ) {
                    CircularProgressIndicator(
                        color = Palette.paletteSecondary,
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(22.dp),
                    )
                }
            }

            else -> {
                // Reached by variant 5 and by any other number passed to renderer.
                TitledTextBlock(title = stringResource(R.string.search_recent), compact = true)
            }
        }
    }
}
