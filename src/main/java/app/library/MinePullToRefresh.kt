/*
 * Builds BoxScope content that fills the box with a LazyColumn padded 28dp at the bottom. Its rows
 * come from MineLazyContent. onRefresh becomes the navigator. contentState, listState and
 * emptyState become the favorites, ready and list callback states.
 */
package app.library

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation.NavigationAction
import com.dalvario.syrovio.data.model.MediaItem

internal fun MinePullToRefresh(
    onRefresh: NavigationAction,
    refreshingState: State<LibraryUiState>,
    headerState: MutableState<Dp>,
    contentState: MutableState<MediaItem?>,
    listState: MutableState<MediaItem?>,
    emptyState: MutableState<MediaItem?>,
    viewModel: LibraryViewModel
): @Composable BoxScope.() -> Unit {
    return {
        val modifier = Modifier.fillMaxSize()
        val contentPadding = PaddingValues(bottom = 28.dp)
        // Only the state holder, view model and navigator key this remember. New headerState or
        // callback state instances are not picked up until one of those keys changes.
        val composable = remember(refreshingState, viewModel, onRefresh) {
            MineLazyContent(
                navigator = onRefresh,
                headerState = headerState,
                uiState = refreshingState,
                favoritesCallbackState = contentState,
                readyCallbackState = listState,
                listCallbackState = emptyState,
                viewModel = viewModel
            )
        }
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            content = composable
        )
    }
}
