package app.library

import com.dalvario.syrovio.android.R
import app.remote.MediaSort
import kotlin.math.max
import kotlinx.coroutines.flow.update

/** Loads pages of recent media for [LibraryViewModel]. */
internal class RecentPageLoader(
	private val viewModel: LibraryViewModel,
	/** The page index this call fetches. */
	private val page: Int,
	/**
	 * true replaces the shown recent items with the fetched page; false appends
	 * the fetched items to them.
	 */
	private val replace: Boolean,
) {
	/**
	 * Fetches one page of recent media, hands its ids to the reaction store and
	 * updates the paging fields and the state. A failure is stored as a failed
	 * load state. The recent loading flag is cleared in every case.
	 */
	suspend operator fun invoke() {
		try {
			val fetched = viewModel.favoritesRepository.fetchMediaPage(MediaSort.RECENT, page, 20)
			val ids = fetched.content.map { it.id }
			viewModel.reactionStore.updateMediaStates(ids)
			viewModel.recentMaxPages = max(fetched.totalPages, 1)
			// Page number plus one: fetching page 2 of 3 sets this to 3, so recentHasMore becomes
			// false.
			viewModel.recentPage = fetched.number + 1
			viewModel.state.update { current ->
				current.copy(
					favoriteItems = if (replace) {
						fetched.content
					} else {
						// Appended pages go after the items already shown, keeping earlier pages
						// first.
						current.favoriteItems + fetched.content
					},
					favoritesLoadState = LoadState.Idle,
					favoritesHasMore = viewModel.recentPage < viewModel.recentMaxPages,
				)
			}
		} catch (e: Exception) {
			viewModel.state.update { current ->
				val message = e.message
					?: viewModel.context.getString(R.string.library_failed_to_load)
				// Only the load state changes; recent items already shown and the paging fields
				// keep their values.
				current.copy(favoritesLoadState = Failed(message))
			}
		} finally {
			viewModel.recentLoading = false
		}
	}
}
