/*
 * Extension functions on DiscoverViewModel that start groups of loads as sibling async coroutines
 * inside coroutineScope, so each call returns only after every child finishes, and a failing child
 * cancels its siblings.
 */
package app.discover

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun DiscoverViewModel.syncPreferences(): Result<Unit> {
    // runCatching turns any exception from fetchPreferences, cancellation included, into a failed
    // Result instead of throwing.
    return runCatching{ userStore.fetchPreferences() }
}


suspend fun DiscoverViewModel.refreshAndSyncPreferences() = coroutineScope {
    val forced = async { refresh(true) }
    val deferred = async {  syncPreferences() }
    // join waits without rethrowing the refresh's failure, so the call's value is the sync's
    // Result.
    forced.join()
    deferred.await()
}

suspend fun DiscoverViewModel.loadAllSections() = coroutineScope {
    listOf(
        async { executeLoad(searchState, true, transform = { fetchContentKindTwo() }) },
        async { executeLoad(trailerState, true, transform = { fetchTrendingMedia() }) },
        async { executeLoad(watchlistState, true, transform = { fetchFirstItems() }) },
        async { executeLoad(historyState, true, transform = { fetchByType() }) },
        async { executeLoad(detailState, true, transform = { fetchRecommendedMedia() }) }
    ).awaitAll()
}
suspend fun DiscoverViewModel.loadSecondaryLoads() = coroutineScope {
    listOf(
        async { loadFeed() },
        async { loadGenre() },
        async { refreshIfStale() }
    ).awaitAll()
}
