/*
 * Copies a text field's selected text to the clipboard and can first collapse the selection to a
 * cursor at its end.
 */
package app.discover

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.platform.toClipEntry
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.getSelectedText

internal suspend fun TextFieldSelectionManager.loadTranscription(cancelSelection: Boolean) {
    // An empty selection or a password-masked field returns early, so nothing is copied or
    // changed.
    if (value.selection.collapsed || visualTransformation is PasswordVisualTransformation) return
    // The text is read before the selection is collapsed, because afterwards nothing would be
    // selected.
    val text = value.getSelectedText()
    if (cancelSelection) {
        // Collapse the selection to its end before the handles are hidden
        val newCursorOffset = value.selection.max
        // For a selection of 8 to 3, max is 8, so the cursor lands at offset 8.
        onValueChange(createTextFieldValue(value.annotatedString, TextRange(newCursorOffset, newCursorOffset)))
        setHandleState(HandleState.None)
    }
    // If clipboard is null, no copy happens, but a requested collapse has still been applied.
    clipboard?.setClipEntry(text.toClipEntry())
}
