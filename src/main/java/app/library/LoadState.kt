package app.library

/** Load state of one library list; a failure is [Failed]. */
sealed interface LoadState {
    /** Not fetched yet: selecting the tab loads it. */
    object NotLoaded : LoadState

    object Loading : LoadState

    object Idle : LoadState
}
