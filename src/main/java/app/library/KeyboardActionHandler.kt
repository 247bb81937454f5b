/*
 * Clears focus on the given FocusManager when invoked; every kind value and any argument lead to
 * that same call.
 */
package app.library

import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    val controller: FocusManager,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) = run {
        when (kind) {
            0 -> controller.clearFocus()
            1 -> controller.clearFocus()
            else -> controller.clearFocus()
        }
    }
}
