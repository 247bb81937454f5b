package app.learning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.prefs.SelectionCheck
import app.ui.prefs.optionBackground
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/** One target language: flag, English name and endonym; [highlighted] marks a featured one. */
@Composable
fun LanguageRow(language: TargetLanguage, selected: Boolean, enabled: Boolean, highlighted: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().optionBackground(selected).clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f).padding(horizontal = 14.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        Text(language.flag, fontSize = TextSizes.title)
        Column(Modifier.weight(1f), Arrangement.spacedBy(2.dp)) {
            Text(language.name, color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Medium)
            if (language.native != language.name) Text(language.native, color = Palette.textMuted, fontSize = TextSizes.caption)
        }
        SelectionCheck(selected)
    }
}

/** The row that opens the other, non-featured languages. */
@Composable
fun OtherLanguageItem(selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().optionBackground(selected).clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f).padding(horizontal = 14.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.onboarding_other_language), Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
        SelectionCheck(selected)
    }
}
