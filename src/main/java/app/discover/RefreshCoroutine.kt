package app.discover

import app.toast.LoadStateLoading

suspend fun DiscoverViewModel.refreshUnforced() = refresh(false)

suspend fun DiscoverViewModel.refreshWithSecondaryLoads() = loadSecondaryLoads()

suspend fun DiscoverViewModel.refreshForced() = refresh(true)

suspend fun DiscoverViewModel.refreshWithSpinner() {
    // Set before the forced refresh and preference sync start, and cleared once both have
    // finished.
    refreshingState.value = true
    refreshAndSyncPreferences()
    refreshingState.value = false
}

/**
 * The trailing transform lambda supplies this section's data to executeLoad.
 */
suspend fun DiscoverViewModel.loadFeed() = executeLoad(feedState, true, transform = { fetchContentKindOne() })

suspend fun DiscoverViewModel.loadGenre() = executeLoad(genreState, true, transform = { fetchContinue() })

// Skips the reload while the last one is recent and both sections are already in the loaded state
suspend fun DiscoverViewModel.refreshIfStale() {
    val lastRefresh = lastRefreshTime
    if (lastRefresh != null && System.currentTimeMillis() - lastRefresh < refreshIntervalMs
        && trailerState.value is LoadStateLoading && detailState.value is LoadStateLoading) return

    // Stamped before loadAllSections runs, so the interval counts from the start of this reload,
    // not its completion.
    lastRefreshTime = System.currentTimeMillis()
    loadAllSections()
}
