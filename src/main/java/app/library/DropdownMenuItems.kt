package app.library

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.learning.OtherOption
import app.remote.TranscriptionLanguageOption

/** Entries of the transcription-language menu; picking one closes the menu. */
@Composable
fun ColumnScope.DropdownMenuItems(
    languages: List<TranscriptionLanguageOption>,
    onSelect: (TranscriptionLanguageOption) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // The selection callback runs before the menu closes.
    languages.forEach { opt ->
        DropdownMenuItem(
            text = { Text(opt.label) },
            onClick = {
                onSelect(opt)
                expanded.value = false
            },
        )
    }
}

/** Entries of an option menu; picking one closes the menu. */
@Composable
internal fun ColumnScope.OtherOptionMenuItems(
    options: List<OtherOption>,
    onSelect: (OtherOption) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // As with languages, onSelect fires first and the menu then closes.
    options.forEach { option ->
        DropdownMenuItem(
            text = { Text(option.label) },
            onClick = {
                onSelect(option)
                expanded.value = false
            },
        )
    }
}
