package app.discover

import app.toast.Loaded
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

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
        && trailerState.value is Loaded<*> && detailState.value is Loaded<*>) return

    // Stamped before loadAllSections runs, so the interval counts from the start of this reload,
    // not its completion.
    lastRefreshTime = System.currentTimeMillis()
    loadAllSections()
}

/**
 * The home screen's load: kind 0 is the first one (every section), any other kind a return to the
 * screen (the feed and continue sections, and the rest only when stale).
 */
class RefreshCoroutine(
    private val viewModel: DiscoverViewModel,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) viewModel.refreshUnforced()
        viewModel.refreshWithSecondaryLoads()
    }
}
