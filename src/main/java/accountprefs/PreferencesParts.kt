/*
 * Builds the account preferences page in Compose. PreferencesScreenContent chooses between a
 * progress placeholder, a load error with retry, and the settings editor from a PreferencesState.
 * preferencesItems adds the preference sections to a lazy list. The option composables wrap shared
 * section builders and report choices only through their callbacks, so the caller owns every state
 * change. Nullable codes and levels become empty strings before they reach the sections.
 */
package accountprefs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.AccountPrefsItems
import app.ui.ActionRunner
import app.account.GoalMinutesSection
import app.account.PreferencesState
import app.account.PreferencesViewModel
import app.account.TopicsSectionContent
import app.account.accountPrefsLearningLanguageSection
import app.account.accountPrefsNativeLanguageSection
import app.account.level2
import app.account.ui.ScreenWidgets
import app.toast.ScreenLambda
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui3.ErrorWithRetry
import app.ui3.ProgressPlaceholder
import app.ui3.SettingsEditor
import com.dalvario.syrovio.android.R

/** The preference sections of the account list, one lazy item each, in the order of [AccountPrefsItems]. */
fun LazyListScope.preferencesItems(state: PreferencesState, viewModel: PreferencesViewModel) {
    // The sections come from an ActionRunner built on this state and view model, invoked with this
    // LazyListScope as receiver.
    ActionRunner(state, viewModel, 25).invoke(this)
}

/** The preferences page: header, then loading, the load error with retry, or the editor. */
@Composable
fun PreferencesScreenContent(onBack: () -> Unit, viewModel: PreferencesViewModel, state: PreferencesState) {
    Column(Modifier.fillMaxSize()) {
        ScreenWidgets.ScreenHeader(stringResource(R.string.account_preferences_title), onBack)
        // loadError is copied to a local so the null check below smart-casts it for
        // ErrorWithRetry.
        val error = state.loadError
        when {
            // Loading is checked first, so an error left in the state shows only once loading is
            // false; the editor shows only when neither holds.
            state.loading -> ProgressPlaceholder()
            error != null -> ErrorWithRetry(error, viewModel::load)
            else -> SettingsEditor(state, viewModel)
        }
    }
}

@Composable
fun LearningLanguageOptions(languageCode: String?, onSelect: (String) -> Unit) {
    // A null code becomes the empty string; the section builder returns a lambda that is run in
    // this Column's scope.
    Column { accountPrefsLearningLanguageSection(languageCode.orEmpty(), onSelect)(this) }
}

@Composable
fun NativeLanguageOptions(languageCode: String?, onSelect: (String) -> Unit) {
    Column { accountPrefsNativeLanguageSection(languageCode.orEmpty(), onSelect)(this) }
}

@Composable
fun CurrentLevelOptions(level: String?, onSelect: (String) -> Unit) {
    Column { level2(level.orEmpty(), onSelect)(this) }
}

@Composable
fun DailyGoalOptions(minutes: Int, onSelect: (Int) -> Unit) {
    Column { GoalMinutesSection(minutes, onSelect) }
}

@Composable
fun TopicsPicker(selected: Set<String>, onToggle: (String) -> Unit) {
    // Unlike the other pickers this one gets no Column; its content lambda is invoked directly
    // with the current composer and changed flags 0.
    TopicsSectionContent(selected, onToggle, 1).invoke(null, currentComposer, 0)
}

/** Word- or phoneme-level scores; phoneme level is for paid plans only (ScreenLambda 6). */
@Composable
fun FeedbackDetailOptions(state: PreferencesState, onChange: (PreferencesState) -> Unit) {
    // The callback gets a copy of the whole state with only scoringDetail replaced, not the chosen
    // string.
    ScreenLambda(state, { detail: String -> onChange(state.copy(scoringDetail = detail)) }, 6).invoke(null, currentComposer, 0)
}

/** Whether the user allows curation requests for their uploads. */
@Composable
fun PrivacyToggle(enabled: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
        // The weight gives the texts the space left over, so the Switch keeps its own width at the
        // row's end.
        Column(Modifier.weight(1f), Arrangement.spacedBy(2.dp)) {
            Text(stringResource(R.string.account_prefs_allow_curation_label), color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
            Text(stringResource(R.string.account_prefs_allow_curation_desc), color = Palette.textMuted, fontSize = TextSizes.caption)
        }
        // The Switch shows only the passed value; a tap calls onChange, and the switch moves once
        // the caller passes the new value.
        Switch(checked = enabled, onCheckedChange = onChange)
    }
}
