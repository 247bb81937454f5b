package app.report

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

// Loads the report, then clears the initial loading flag.
internal suspend fun ReportViewModel.refreshLoading() {
    // coroutineScope waits for every child started inside, so the flag clears only after all loads
    // finish.
    coroutineScope { refreshEngine() }
    mutableState.update { it.copy(isLoading = false) }
}

// Loads the report, then clears the refreshing flag.
internal suspend fun ReportViewModel.refreshRefreshing() {
    coroutineScope { refreshEngine() }
    mutableState.update { it.copy(isRefreshing = false) }
}
