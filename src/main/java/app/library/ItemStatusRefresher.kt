package app.library

import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaStatus

/** Per-key fetch and status check for [LibraryViewModel]. */
internal class ItemStatusRefresher(
	private val viewModel: LibraryViewModel,
	private val itemId: String,
) {
	suspend fun fetchContent(): List<MediaItem> =
		viewModel.mediaRepository.fetchPage(itemId).content

	// Reloads the library, then drops the item's state unless it is still transcribing.
	suspend fun refreshStatus() {
		// Fetched first so the status check below reads the refreshed processing items.
		viewModel.fetchLibrary()
		val item = viewModel.state.value.processingItems.firstOrNull { it.id == itemId }
		// A missing item gives null, which is not TRANSCRIBING, so its state is removed as well.
		if (item?.status != MediaStatus.TRANSCRIBING) viewModel.removeItemState(itemId)
	}
}
