package app.library

/**
 * Failed load, carrying the error message or the text of
 * [R.string.library_failed_to_load] when the error has none.
 */
data class Failed(val message: String) : LoadState
