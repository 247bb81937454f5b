/*
 * A bordered field for choosing a source's spoken language. The text shows loading, error or the
 * selected label, with loading checked first. A tap either retries after a failure or opens a
 * dropdown of the offered options. Picking an option reports its tag, not its label, through
 * onSelect.
 */
package app.ui.language

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.library.DropdownMenuItems
import app.remote.TranscriptionLanguageOption
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/**
 * The spoken-language choice of a source: a field that opens the offered languages; while they load
 * or after a failure it shows that state instead, and a tap on the failure retries.
 */
@Composable
fun LanguagePicker(
    languages: List<TranscriptionLanguageOption>,
    selected: TranscriptionLanguageOption?,
    loading: Boolean,
    failed: Boolean,
    enabled: Boolean,
    onSelect: (String) -> Unit,
    onRetry: () -> Unit,
) {
    // Menu open state lives only in this composition and starts closed.
    val expanded = remember { mutableStateOf(false) }
    // loading is tested before failed, so when both are true the loading text wins. With no
    // selection, the field is blank.
    val text = when {
        loading -> stringResource(R.string.library_spoken_language_loading)
        failed -> stringResource(R.string.library_spoken_language_error)
        else -> selected?.label ?: ""
    }
    Box(
        Modifier
            .fillMaxWidth()
            .border(1.dp, Palette.paletteOutline, RoundedCornerShape(Dimens.cornerRadius))
            .clickable(enabled = enabled && !loading) { if (failed) onRetry() else expanded.value = true }
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        // The error color is used only for the failure text; every other state uses the accent
        // color.
        Text(text, color = if (failed) Palette.paletteError else Palette.paletteAccentPrimary, fontSize = TextSizes.bodyMedium)
        // The menu anchors to this Box. Dismissing it by tapping outside or pressing back sets
        // expanded back to false.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // onSelect receives the chosen option's tag; the expanded state is handed to the items
            // along with the list.
            DropdownMenuItems(languages, { onSelect(it.tag) }, expanded)
        }
    }
}
