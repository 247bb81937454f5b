/*
 * Pairs a stage label with a percent value that may be null.
 */
package app.library

data class ProcessingProgress(
    val stage: String,
    val percent: Int?
)
