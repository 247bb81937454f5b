package app.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.ui.compose.MediaItemCard
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaScope

internal class TranscribeItemContent(
    private val items: List<MediaItem>,
    private val labelRes: Int,
    private val showFavorites: Boolean,
    private val onSelect: (MediaItem) -> Unit,
    private val onRemove: (MediaItem) -> Unit,
    private val onEdit: (MediaItem) -> Unit,
    private val onTranscribe: (MediaItem) -> Unit,
    private val allItems: List<MediaItem>,
    private val showExtra: Boolean,
    private val onConfirm: () -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val label = stringResource(labelRes)
        // A card counts as the user's own when the whole list shows favourites or when the item
        // itself has FAVORITE scope.
        val isMine = showFavorites || item.scope == MediaScope.FAVORITE
        MediaItemCard(
            item = item,
            scopeLabel = label,
            isMine = isMine,
            onClick = { onSelect.invoke(item) },
            onRemove = { onRemove(item) },
            onEdit = { onEdit(item) },
            onTranscribe = { onTranscribe(item) },
        )
        // Only the last entry of the full list triggers the one-off effect.
        if (item.id == allItems.last().id && showExtra) {
            // Keyed on item id and list size, so the effect reruns when the list size changes but
            // not on recomposition. last() requires allItems to be non-empty.
            LaunchedEffect(item.id, allItems.size) { onConfirm.invoke() }
        }
    }
}
