/*
 * Small function objects that write into Compose MutableState holders: ForgotFormCallback stores a
 * typed email and clears the error, and WordSelectionCallback clears one state and stores the
 * chosen WordSelection.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.practice.ui2.WordSelection

class ForgotFormCallback(
    private val emailState: MutableState<String>,
    private val errorState: MutableState<String?>
) : (String) -> Unit {
    /**
     * Clearing the error on each edit hides a stale message once the address changes.
     */
    override fun invoke(v: String) {
        emailState.value = v
        errorState.value = null
    }
}

/** Clears [clearedState] and stores the chosen selection. */
class WordSelectionCallback<T>(
    private val clearedState: MutableState<T?>,
    private val selectionState: MutableState<WordSelection?>
) : (WordSelection) -> Unit {
    override fun invoke(selection: WordSelection) {
        clearedState.value = null
        selectionState.value = selection
    }
}
