package app.sidebar

import androidx.compose.runtime.MutableState
import app.practice.ui2.WordSelection

/**
 * The word card's Define action (PracticeContentLambda): puts the selected word in the pending
 * dictionary lookup state. [kind] is the caller's lambda-group index (23) and selects nothing.
 */
class Sidebar2(
    private val selection: WordSelection,
    private val pendingLookup: MutableState<String?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        pendingLookup.value = selection.word
    }
}
