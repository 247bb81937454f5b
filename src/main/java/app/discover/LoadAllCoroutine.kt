package app.discover

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Loads every discover section in parallel and waits until all of them are done. */
internal suspend fun DiscoverViewModel.loadAll(refresh: Boolean) {
    // Returns only after all seven sections finish. If one fails, coroutineScope cancels the rest
    // and rethrows.
    coroutineScope {
        listOf(
            async { loadSection(categoriesState, refresh) { fetchCategories() } },
            async { loadSection(featuredState, refresh) { fetchFeatured() } },
            async { loadSection(recentState, refresh) { fetchRecent() } },
            async { loadSection(popularState, refresh) { fetchPopular() } },
            async { loadSection(challengeState, refresh) { fetchDailyChallenge() } },
            async { loadSection(tagsState, refresh) { fetchTags() } },
            async { loadSection(statsState, refresh) { fetchStats() } },
        ).awaitAll()
    }
}
