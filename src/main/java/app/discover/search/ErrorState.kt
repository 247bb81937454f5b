/*
 * UI error state carrying a message, printed as Error(message=…).
 */
package app.discover.search

data class ErrorState(val message: String) : UiState() {
    override fun toString() = "Error(message=$message)"
}
