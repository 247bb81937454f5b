/*
 * Snapshot of the library screen. It holds the active tab, and for each tab an item list with its
 * load state and has-more flag, except processing, which has no has-more flag. It also holds
 * per-item progress keyed by id and a transcription action error.
 */
package app.library

import com.dalvario.syrovio.data.model.MediaItem

data class LibraryUiState(
    val activeTab: LibraryTab,
    val favoriteItems: List<MediaItem>,
    val favoritesLoadState: LoadState,
    val favoritesHasMore: Boolean,
    val readyItems: List<MediaItem>,
    val readyLoadState: LoadState,
    val readyHasMore: Boolean,
    val processingItems: List<MediaItem>,
    val processingLoadState: LoadState,
    val processingProgress: Map<String, ProcessingProgress>,
    val transcriptionActionError: String?,
)
