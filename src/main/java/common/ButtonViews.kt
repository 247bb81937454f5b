/*
 * Builds a header row for practice screens: a back button, a one-line title and one pill chip for
 * each PracticeMode entry, in declaration order. The chip that matches the current mode is drawn
 * selected. Tapping any chip reports its mode through onModeChange, and the row keeps no state of
 * its own.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.practice.ui2.PracticeMode
import app.ui.components.CircleIconButton
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** A small pill label; the selected one is filled with the accent colour. */
@Composable
fun LabelChip(text: String, selected: Boolean, modifier: Modifier) {
    // The caller's modifier comes first, so a clickable passed in covers the whole padded pill.
    // The border reuses the circle shape so it follows the clip.
    Text(
        text,
        modifier.clip(CircleShape).background(if (selected) Palette.accent else Palette.chipBackground)
            .border(1.dp, if (selected) Palette.accent else Palette.chipBorder, CircleShape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Palette.white else Palette.chipText,
        fontSize = TextSizes.caption,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/** Back button and title, then one chip per practice mode; a chip picks its mode. */
@Composable
fun ActionRow(title: String, onBack: () -> Unit, onModeChange: (PracticeMode) -> Unit, mode: PracticeMode) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Drawn unfilled, with no content description.
        CircleIconButton(Icons.AutoMirrored.Filled.ArrowBack, null, onBack, filled = false)
        // A weight of 1 gives the title all the width the button and chips leave. Keeping it to
        // one line keeps the row's height fixed.
        Text(title, Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold, maxLines = 1)
        for (option in PracticeMode.entries) {
            // Tapping the chip that is already selected still calls onModeChange with that same
            // mode.
            LabelChip(stringResource(option.label), option == mode, Modifier.clickable { onModeChange(option) })
        }
    }
}
