/*
 * Carries an error message as the failed outcome of a LoadState.
 */
package app.practice.ui2

import app.practice2.LoadState

data class Failed(val message: String) : LoadState
