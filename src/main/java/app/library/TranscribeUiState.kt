/*
 * Holds the selected language, available languages, and loading and failure flags.
 */
package app.library

data class TranscribeUiState(
    val language: String,
    val languages: List<String>,
    val loading: Boolean,
    val failed: Boolean,
)
