/*
 * Builds the LazyColumn content for the library screen. It adds a spacer sized by headerState,
 * then a header wired to refresh, then rows for the tab that uiState marks active. FAVORITES and
 * ALL hand their items, load state, paging flag and strings to renderListItems. PROCESSING handles
 * its loading, failure, empty and filled cases itself. Row callbacks write the chosen MediaItem
 * into one of three MutableStates that the caller also holds.
 */
package app.library

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.navigation.NavigationAction
import app.ui.compose.renderListItems
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem

/**
 * The lambda is labelled lh so that this@lh can pass the enclosing LazyListScope into
 * renderListItems.
 */
internal fun MineLazyContent(
    navigator: NavigationAction,
    headerState: MutableState<Dp>,
    uiState: State<LibraryUiState>,
    favoritesCallbackState: MutableState<MediaItem?>,
    readyCallbackState: MutableState<MediaItem?>,
    listCallbackState: MutableState<MediaItem?>,
    viewModel: LibraryViewModel
): LazyListScope.() -> Unit = lh@{
    // The height is read from headerState when this item composes, so a larger header value pushes
    // every following row down by the same amount.
    item { Spacer(modifier = Modifier.height(headerState.value)) }
    item { MineHeaderSection(state = uiState.value, onRefresh = viewModel::refresh) }
    when (uiState.value.activeTab) {
        LibraryTab.FAVORITES -> {
            renderListItems(
                lazyListScope = this@lh,
                items = uiState.value.favoriteItems,
                loadState = uiState.value.favoritesLoadState,
                hasMore = uiState.value.favoritesHasMore,
                emptyTitle = R.string.mine_favorites_empty_title,
                emptyBody = R.string.mine_favorites_empty_body,
                kicker = R.string.mine_meta_saved,
                onRetry = { viewModel.refresh() },
                onLoadMore = viewModel::loadMoreFavorites,
                navigator = navigator,
                onToggleFavorite = viewModel::toggleLike,
                cachedCallbackState = { item -> favoritesCallbackState.value = item }
            )
        }

        // Like FAVORITES, this branch sends cached items to favoritesCallbackState. It alone also
        // reports visible tracks, through onTrackVisible into readyCallbackState.
        LibraryTab.ALL -> {
            renderListItems(
                lazyListScope = this@lh,
                items = uiState.value.readyItems,
                loadState = uiState.value.readyLoadState,
                hasMore = uiState.value.readyHasMore,
                emptyTitle = R.string.mine_ready_empty_title,
                emptyBody = R.string.mine_ready_empty_body,
                kicker = R.string.mine_meta_your_recording,
                onRetry = { viewModel.refresh() },
                onLoadMore = viewModel::loadMoreReady,
                navigator = navigator,
                onToggleFavorite = viewModel::toggleLike,
                onTrackVisible = { item -> readyCallbackState.value = item },
                cachedCallbackState = { item -> favoritesCallbackState.value = item }
            )
        }

        LibraryTab.PROCESSING -> {
            // The state values are read once here, so every row built below uses the same snapshot
            // of items, load state and progress.
            val processingItems = uiState.value.processingItems
            val processingLoadState = uiState.value.processingLoadState
            val progressMap = uiState.value.processingProgress
            // Retry here refreshes the whole library, not only the processing list.
            val onRetry = { viewModel.refresh() }
            val onRetryItem: (MediaItem) -> Unit = viewModel::retryItem
            val onListCallback: (MediaItem) -> Unit = { item -> listCallbackState.value = item }
            val onReadyCallback: (MediaItem) -> Unit = { item -> readyCallbackState.value = item }
            val onFavoritesCallback: (MediaItem) -> Unit = { item -> favoritesCallbackState.value = item }
            when {
                // These checks run in order, so an empty list shows placeholders or an error
                // before falling back to the empty message. A non-empty list is always shown, even
                // while loading or after a failure.
                processingItems.isEmpty() && processingLoadState is LoadState.Loading -> {
                    // Four placeholder rows while the list has nothing to show yet
                    items(count = 4) { MineProcessingPlaceholder() }
                }

                // The is-check smart-casts processingLoadState, which lets it be passed straight
                // in as the error.
                processingItems.isEmpty() && processingLoadState is Failed -> {
                    item {
                        LoadErrorContent(
                            error = processingLoadState,
                            onRetry = onRetry
                        )
                    }
                }

                processingItems.isEmpty() -> {
                    item { MineProcessingEmpty() }
                }

                else -> {
                    // Rows are keyed by item id so Compose keeps each row's state when the list
                    // reorders. Ids must be unique, because LazyColumn rejects duplicate keys.
                    // MediaItemRow returns a function of the index, so with three items it is
                    // called with 0, 1 and 2.
                    items(
                        count = processingItems.size,
                        key = { index -> processingItems[index].id }
                    ) { index ->
                        MediaItemRow(
                            processingItems,
                            progressMap,
                            onListCallback,
                            onFavoritesCallback,
                            onRetryItem,
                            onReadyCallback
                        )(index)
                    }
                }
            }
        }
    }
}
