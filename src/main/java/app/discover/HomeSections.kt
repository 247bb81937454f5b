/*
 * Lays out the discover home sections. MediaRowSection puts one card per item into a horizontal
 * lazy row, drawing each through ItemListContent with the section kind. RowCard is a fixed-width
 * card with a thumbnail, a title and a subtitle. ChipSection turns categories or tags into a
 * DiscoverSectionsContent block and reports a choice as a SearchIntent.
 */
package app.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation.NavigationAction
import app.navigation.asSlot
import app.navigation.SearchFacet
import app.navigation.SearchIntent
import app.ui.components.MediaThumbnail
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag

/** A horizontal row of cards: kind 0 the items to continue, any other kind the recommended items. */
@Composable
fun MediaRowSection(items: List<*>, nav: NavigationAction, kind: Int) {
    LazyRow(contentPadding = PaddingValues(horizontal = Dimens.screenPadding), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The slot is called with each index from 0 up to size. ItemListContent casts items[idx]
        // to the type its kind expects, so a list of the wrong element type fails while drawing.
        items(items.size, itemContent = ItemListContent(items, nav, kind).asSlot<@Composable LazyItemScope.(Int) -> Unit>())
    }
}

@Composable
fun RowCard(thumbnail: String?, title: String, sub: String, onClick: () -> Unit) {
    // The clickable covers the whole column, so a tap on the thumbnail or the text runs onClick.
    Column(Modifier.width(200.dp).clickable(onClick = onClick), Arrangement.spacedBy(4.dp)) {
        // A 16:9 thumbnail at 200 dp wide comes out 112.5 dp tall.
        MediaThumbnail(thumbnail, Modifier.width(200.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(Dimens.mediaCorner)))
        // The title takes up to two lines ending in an ellipsis and the subtitle one line, so card
        // height stays bounded.
        Text(title, color = Palette.textPrimary, fontSize = TextSizes.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(sub, color = Palette.textSecondary, fontSize = TextSizes.caption, maxLines = 1)
    }
}

/**
 * Kind 1 is the categories block (DiscoverCategory items), any other kind the browse-by-tag block
 * (DiscoverTag items); a choice opens search on that category or tag.
 */
@Composable
fun LazyItemScope.ChipSection(items: List<*>, onItemClick: (SearchIntent) -> Unit, kind: Int) {
    if (kind == 1) {
        // Categories show as tiles: label and how many items each holds.
        val tiles = items.map { (it as DiscoverCategory).let { c -> DiscoverTag(c.category, c.label, c.itemCount) } }
        // The chosen tile's slug goes into the category field; a null tile gives a search with a
        // null category.
        with(DiscoverSectionsContent(tiles) { onItemClick(SearchIntent(SearchFacet.CATEGORY, category = it?.slug)) }) { Hero() }
    } else {
        @Suppress("UNCHECKED_CAST")
        val tags = items as List<DiscoverTag>
        // Tags go through All instead of Hero, and the slug goes into the tag field rather than
        // the category.
        with(DiscoverSectionsContent(tags) { onItemClick(SearchIntent(SearchFacet.TAG, tag = it?.slug)) }) { All() }
    }
}
