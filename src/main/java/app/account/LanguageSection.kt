/*
 * Supplies three preference sections as ColumnScope composable lambdas: a learning-language
 * picker, a list of proficiency levels, and a native-language selector with a hint. Each factory
 * captures the current value and a change callback. The caller stores the selection and rebuilds
 * the lambda with the new value so that the highlight follows.
 */
package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.currentComposer
import app.ui3.LanguagePicker
import app.util.AppHelpers
import app.ui.prefs.SelectionCheck
import app.ui.prefs.optionBackground
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.ProficiencyLevel

internal fun accountPrefsLearningLanguageSection(
    learningLanguage: String,
    onLearningLanguageChange: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    LanguagePicker(learningLanguage, onLearningLanguageChange, true)
}

// One selectable row per proficiency level, showing its CEFR label and a short hint.
internal fun level2(
    selectedLevel: String,
    onSelectLevel: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Rows follow the order of ProficiencyLevel.levels. A selectedLevel that matches none of
        // them leaves every row unchecked.
        for (level in ProficiencyLevel.levels) {
            val selected = selectedLevel == level
            Row(
                modifier = Modifier.fillMaxWidth().optionBackground(selected).clickable { onSelectLevel(level) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted text column takes the leftover width, which keeps the check mark
                // pinned at the end of the row.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(ProficiencyLevel.cefrLabel(level), color = Palette.textPrimary, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
                    Text(ProficiencyLevel.levelHint(level), color = Palette.textMuted, fontSize = 11.sp)
                }
                // Shows the selected state at the right of the row, alongside the background set
                // by optionBackground.
                SelectionCheck(selected)
            }
        }
    }
}

/**
 * Unlike the proficiency list, the native language choice is handed entirely to
 * AppHelpers.LanguageSelector, with a muted hint text stacked 8.dp below it.
 */
internal fun accountPrefsNativeLanguageSection(
    nativeLanguage: String,
    onNativeLanguageChange: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AppHelpers.LanguageSelector(nativeLanguage, onNativeLanguageChange, null, currentComposer, 0)
        Text(stringResource(R.string.onboarding_native_language_hint), color = Palette.textMuted, fontSize = 11.sp)
    }
}
