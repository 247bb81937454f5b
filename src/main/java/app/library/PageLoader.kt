package app.library

import com.dalvario.syrovio.android.R
import kotlin.math.max
import kotlinx.coroutines.flow.update

/** Coroutine bodies that [LibraryViewModel] runs to load the library and observe its sources. */
internal class PageLoader(
	private val viewModel: LibraryViewModel,
) {
	/** Loads the library through the view model. */
	suspend fun loadLibrary() {
		viewModel.fetchLibrary()
	}

	/**
	 * Loads the first page of ready items into the state. On failure the load is
	 * marked failed only while no ready items are shown; otherwise it goes back to idle.
	 */
	suspend fun loadReadyPage() {
		val current = viewModel.state
		try {
			val page = viewModel.mediaRepository.fetchPage("ready", 0)
			// A server total of 0 still counts as one page, so the has-more check below stays
			// false rather than comparing against zero.
			viewModel.maxPages = max(page.totalPages, 1)
			// Index of the next page to fetch: having loaded page 0 gives 1, and with 3 total
			// pages the list still has more.
			viewModel.loadGeneration = page.number + 1

			current.update { value ->
				value.copy(
					readyItems = page.content,
					readyLoadState = LoadState.Idle,
					readyHasMore = viewModel.loadGeneration < viewModel.maxPages,
				)
			}
		} catch (e: Exception) {
			current.update { value ->
				// Items already shown stay visible instead of being replaced by an error.
				value.copy(
					readyLoadState = if (value.readyItems.isEmpty()) {
						// Reached only when no ready items are shown, so the error is never shown
						// on top of visible items.
						val message = e.message
							?: viewModel.context.getString(R.string.library_failed_to_load)
						Failed(message)
					} else {
						LoadState.Idle
					},
				)
			}
		}
	}

	/** Forwards the reaction store's state to the view model; never returns. */
	suspend fun observeReactions() {
		viewModel.reactionStore.state.collect(MediaEventCollector(viewModel, 0))
	}

	/** Forwards the session socket's events to the view model; never returns. */
	suspend fun observeEvents() {
		viewModel.sessionWebSocket.events.collect(MediaEventCollector(viewModel, 1))
	}
}
