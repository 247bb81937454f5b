package app.library

import com.dalvario.syrovio.data.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/** Fetches the items of every active status and publishes them as the processing items of [LibraryViewModel]. */
internal class MediaItemsMerger(
	private val viewModel: LibraryViewModel,
) {
	// One fetch per active status, run concurrently; the pages are merged and
	// items with an id already seen are dropped.
	suspend fun mergeActive(scope: CoroutineScope): List<MediaItem> =
		viewModel.activeStatuses
			.map { scope.async { ItemStatusRefresher(viewModel, it).fetchContent() } }
			.awaitAll()
			.flatten()
			.distinctBy { it.id }

	// A failed fetch leaves the state untouched; the processing items are only
	// replaced when the merged list differs from them.
	suspend fun publishMerged() {
		// coroutineScope fails as a whole if any status fetch throws, so a single failure
		// publishes nothing rather than a partial list.
		val merged = runCatching { coroutineScope { mergeActive(this) } }.getOrNull()
		if (merged != null) {
			viewModel.state.update { current ->
				if (merged != current.processingItems) {
					current.copy(processingItems = merged)
				} else {
					current
				}
			}
			// Runs after every successful merge, even when the items were equal and left
			// unchanged.
			viewModel.syncSessionRetains()
		}
	}
}
