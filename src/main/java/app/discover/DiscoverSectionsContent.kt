package app.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.TitledTextBlock
import app.ui.compose.tagButton
import app.ui.compose2.CategoryGrid
import app.ui.theme.Dimens
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DiscoverTag

/**
 * Item content for the categories block and the browse-by-tag block of the discover list.
 *
 * @param tags list of DiscoverTag items shown in both blocks
 * @param onTagSelected callback when a tag is chosen; null for the "all" action
 */
internal class DiscoverSectionsContent(
    private val tags: List<DiscoverTag>,
    private val onTagSelected: (DiscoverTag?) -> Unit
) {
    /**
     * Categories block. The grid takes at most six tags; with fewer it shows them all, and with
     * none the grid is empty.
     */
    @Composable fun LazyItemScope.Hero() {
        Column {
            // The "all" action passes null instead of a tag, so the callback has to handle null as
            // well as a chosen tag.
            TitledTextBlock(title = stringResource(R.string.home_categories), action = stringResource(R.string.home_all), onAction = { onTagSelected(null) })
            // Only the first six entries are shown in the grid
            CategoryGrid(items = tags.take(6), onItemClick = { onTagSelected(it) })
        }
    }

    @Composable fun LazyItemScope.All() {
        Column {
            TitledTextBlock(title = stringResource(R.string.home_browse_by_tag))
            FlowRow(
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                // Unlike the grid, this lists every tag with no cap. Each label gets a "#" prefix,
                // e.g. label "music" shows "#music".
                tags.forEach { tag ->
                    val label = "#${tag.label}"
                    // Each button captures its own tag, so a click reports exactly that tag.
                    tagButton(text = label, onClick = { onTagSelected(tag) }, null)
                }
            }
        }
    }
}
