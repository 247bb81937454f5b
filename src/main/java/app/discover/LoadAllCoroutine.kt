/*
 * Each section load runs as its own async child of one coroutineScope. loadAll returns only after
 * every child finishes, and a failure in one child cancels its siblings and is rethrown to the
 * caller.
 */
package app.discover

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Loads every discover section in parallel and waits until all of them are done. */
internal suspend fun DiscoverViewModel.loadAll(refresh: Boolean) {
    coroutineScope {
        // Each executeLoad call pairs one state holder with one fetch function, and all of them
        // share the same refresh flag.
        listOf(
            async { executeLoad(watchlistState, refresh) { fetchFirstItems() } },
            async { executeLoad(detailState, refresh) { fetchRecommendedMedia() } },
            async { executeLoad(genreState, refresh) { fetchContinue() } },
            async { executeLoad(trailerState, refresh) { fetchTrendingMedia() } },
            async { executeLoad(feedState, refresh) { fetchContentKindOne() } },
            async { executeLoad(historyState, refresh) { fetchByType() } },
            async { executeLoad(searchState, refresh) { fetchContentKindTwo() } },
        ).awaitAll()
    }
}
