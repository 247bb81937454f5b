/*
 * An AuthUiState variant that holds a failure message and compares by value.
 */
package app.ui5

data class Failed(val message: String) : AuthUiState
