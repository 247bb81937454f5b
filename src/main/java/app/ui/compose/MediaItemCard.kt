/*
 * Renders library lists: MediaItemCard draws one media row with an overflow menu, and
 * renderListItems adds a whole list's rows to a LazyListScope. renderListItems isn't composable
 * itself; it only registers items, whose composable content runs when the LazyColumn lays them
 * out. It picks loading placeholders, an error, an empty state or the items from the item count
 * and loadState, and paging goes through hasMore and onLoadMore. Actions flow down from the caller
 * as lambdas; the card's menu calls them but changes no data itself.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.Failed
import app.library.HeaderContent
import app.library.LibrarySlots
import app.library.LoadErrorContent
import app.library.LoadState
import app.library.MineOverflowMenu
import app.library.ShimmerListItem
import app.library.TranscribeItemContent
import app.navigation.NavigationAction
import app.ui.components.MediaThumbnail
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.data.model.MediaItem

/**
 * A media row: thumbnail, the scope label, title and author, and a menu with the actions given: an
 * item of the user's favourites ([isMine]) offers its removal, another the transcription reset, and
 * a deletable one its deletion; a null action is left out.
 */
@Composable
fun MediaItemCard(
    item: MediaItem,
    scopeLabel: String,
    isMine: Boolean,
    onClick: () -> Unit,
    onRemove: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    onTranscribe: (() -> Unit)? = null,
) {
    // The menu's open flag is kept per card, set by the button, cleared on dismissal and handed to
    // MineOverflowMenu as state.
    val expanded = remember { mutableStateOf(false) }
    // The outer padding sits outside seCard, half the item spacing above and below each card, so
    // two neighbours end up a full item spacing apart; cardPadding sits inside the clickable area.
    Row(
        Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing / 2).fillMaxWidth().seCard()
            .clickable(onClick = onClick).padding(Dimens.cardPadding),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        // 96 dp wide at 16:9 makes the thumbnail 54 dp high.
        MediaThumbnail(item.thumbnail, Modifier.width(96.dp).aspectRatio(16f / 9f).clip(RoundedCornerShape(Dimens.mediaCorner)))
        Column(Modifier.weight(1f), Arrangement.spacedBy(2.dp)) {
            // The scope label is tinted with the accent for the user's own items.
            Text(scopeLabel, color = if (isMine) Palette.accent else Palette.textSecondary, fontSize = TextSizes.caption)
            Text(
                item.title, color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.SemiBold,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
            Text(item.author, color = Palette.textSecondary, fontSize = TextSizes.bodySmall, maxLines = 1)
        }
        // The menu button shows when any action is given, but each entry also depends on the item:
        // removal needs isMine, the transcription action needs not isMine and the edit action
        // needs isDeletable; e.g. an item that isn't the user's, with only onRemove, gets a button
        // whose entries are all hidden.
        if (onRemove != null || onEdit != null || onTranscribe != null) {
            Box {
                IconButton(onClick = { expanded.value = true }) { Icon(Icons.Filled.MoreVert, null, tint = Palette.iconMuted) }
                DropdownMenu(expanded.value, { expanded.value = false }) {
                    // Each entry gets a show flag and a non-null wrapper, so an absent action is
                    // only hidden and never called.
                    MineOverflowMenu(
                        onRemove != null && isMine, { onRemove?.invoke() },
                        onTranscribe != null && !isMine, { onTranscribe?.invoke() },
                        onEdit != null && item.isDeletable, { onEdit?.invoke() },
                        expanded,
                    )
                }
            }
        }
    }
}

/**
 * The rows of one library list: placeholders while the first page loads, the error or the empty
 * state when there is nothing to show, else the items, and a spinner row that loads the next page.
 */
fun renderListItems(
    lazyListScope: LazyListScope,
    items: List<MediaItem>,
    loadState: LoadState,
    hasMore: Boolean,
    emptyTitle: Int,
    emptyBody: Int,
    kicker: Int,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    navigator: NavigationAction,
    onToggleFavorite: (MediaItem) -> Unit,
    onTrackVisible: ((MediaItem) -> Unit)? = null,
    cachedCallbackState: (MediaItem) -> Unit,
) {
    with(lazyListScope) {
        // Rows are keyed by item id, so appending a page keeps the scroll position and each row's
        // state.
        when {
            // Four shimmer rows stand in while the first page loads; once there are items, a later
            // load leaves them in place.
            items.isEmpty() && loadState is LoadState.Loading -> items(4) { ShimmerListItem(it) }
            // A failure with no items shows the error and retry; with items already shown, a
            // failure keeps them on screen.
            items.isEmpty() && loadState is Failed -> item { LoadErrorContent(loadState, onRetry) }
            // Any other empty case, such as a finished load with no items, shows the empty header
            // from emptyTitle and emptyBody.
            items.isEmpty() -> item { HeaderContent(emptyTitle, emptyBody).invoke(this) }
            else -> {
                // The last card loads the next page while there is one (TranscribeItemContent).
                items(items.size, key = { items[it].id }) { index ->
                    TranscribeItemContent(
                        items, kicker, onTrackVisible == null, { navigator(it.id) }, onToggleFavorite,
                        cachedCallbackState, onTrackVisible ?: {}, items, hasMore, onLoadMore,
                    ).invoke(this, index)
                }
                // The spinner row follows the last item only while hasMore is true.
                if (hasMore) item(key = "more", content = LibrarySlots.loadingMoreIndicator)
            }
        }
    }
}
