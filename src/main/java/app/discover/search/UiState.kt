package app.discover.search

/** State of the media-request form; a failure with text is [ErrorState]. */
sealed class UiState {
    object Initial : UiState()

    /** The request is being sent. */
    object Loading : UiState()

    /** The request was received. */
    object Success : UiState()

    /** The same media was requested before (HTTP 409). */
    object Conflict : UiState()
}
