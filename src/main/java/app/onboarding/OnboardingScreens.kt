/*
 * Draws each onboarding step from OnboardingUiState and sends the user's picks to
 * OnboardingViewModel. Each step reads the current answers from the state to mark what is
 * selected. Taps go back to the view model directly, through SelectionAction, or through
 * FeedbackActionHandler objects that name a view-model method and are remembered per view model.
 * ListContent lays out the grid used by the source and daily-goal steps, and Choice is the
 * selectable row of the source and level steps.
 */
package app.onboarding

import app.navigation.asSlot
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.TopicsSectionContent
import app.learning.LanguageCatalog
import app.learning.LanguageRow
import app.learning.LearningViewModel
import app.learning.OnDeviceComposables
import app.learning.OnboardingUiState
import app.learning.OnboardingViewModel
import app.learning.OtherLanguageItem
import app.learning.SelectionAction
import app.learning.SourceFieldLambda
import app.learning.StepContent
import app.ui4.FeedbackActionHandler
import app.ui.components.PrimaryButton
import app.ui.prefs.SelectionCheck
import app.ui.prefs.optionBackground
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.ProficiencyLevel

/** The onboarding steps (one per CallbackBlock, plus the closing step) and their shared parts. */
object OnboardingScreens {
    /** [items] in rows of [columns], each drawn by [content]. */
    @JvmStatic
    @Composable
    fun ListContent(items: List<*>, rows: Int = 0, columns: Int = 2, content: @Composable (Any?) -> Unit) {
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
            // Columns are clamped to at least 1 because chunked rejects zero or less. For example,
            // 5 items in 2 columns give rows of 2, 2 and 1.
            for (row in items.chunked(columns.coerceAtLeast(1))) {
                Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
                    // Every cell gets weight 1, so the cells of a row split its width equally.
                    for (item in row) Box(Modifier.weight(1f)) { content(item) }
                    // A short last row keeps the cell width of the rows above.
                    repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }

    /** Back, skip and next under the step; next shows a spinner while the answers are sent. */
    @JvmStatic
    @Composable
    fun ThemeContent(
        backEnabled: Boolean,
        nextEnabled: Boolean,
        skipEnabled: Boolean,
        loading: Boolean,
        onBack: () -> Unit,
        onNext: () -> Unit,
        onSkip: () -> Unit,
    ) {
        Row(Modifier.fillMaxWidth().padding(Dimens.screenPadding), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
            TextButton(onClick = onBack, enabled = backEnabled) { Text(stringResource(R.string.auth_back)) }
            // The weighted spacer pushes skip and next to the right end and keeps back on the
            // left.
            Spacer(Modifier.weight(1f))
            // When disabled, skip is left out entirely rather than shown greyed out like back.
            if (skipEnabled) TextButton(onClick = onSkip) { Text(stringResource(R.string.onboarding_skip)) }
            PrimaryButton(stringResource(R.string.onboarding_next), onNext, enabled = nextEnabled, loading = loading, fullWidth = false)
        }
    }

    /**
     * A headline-sized title with a 16 dp gap below, placed at the top of every step except the
     * last.
     */
    @Composable
    private fun StepTitle(text: String) {
        Text(text, Modifier.padding(bottom = 16.dp), color = Palette.textPrimary, fontSize = TextSizes.headline, fontWeight = FontWeight.SemiBold)
    }

    /** The app language, then the native language. */
    @JvmStatic
    @Composable
    fun FirstStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        StepTitle(stringResource(R.string.account_edit_language_label))
        // The same SourceFieldLambda draws both fields, told apart by the selector 0 or 1, and
        // SecondStep uses 2. It is invoked directly with the current composer.
        SourceFieldLambda(state, actions, 0).invoke(currentComposer, 0)
        Spacer(Modifier.size(24.dp))
        StepTitle(stringResource(R.string.onboarding_native_language_title))
        SourceFieldLambda(state, actions, 1).invoke(currentComposer, 0)
    }

    /** Where the user heard of the app; "other" asks for a few words. */
    @JvmStatic
    @Composable
    fun SecondStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        StepTitle(stringResource(R.string.onboarding_source_title))
        ListContent(LanguageCatalog.SOURCES, 0, 2) { item ->
            val source = item as app.learning.SourceChoice
            // The choice is selected when state.source equals this id. The label is the icon, a
            // space, then the id with underscores shown as spaces.
            Choice(state.source == source.id, source.icon + " " + source.id.replace('_', ' ')) { actions.selectSource(source.id) }
        }
        // The free-text field appears only for the exact id "other", and any other pick hides it.
        if (state.source == "other") {
            Spacer(Modifier.size(12.dp))
            SourceFieldLambda(state, actions, 2).invoke(currentComposer, 0)
        }
    }

    /** The language to learn: the server's list, or the catalogue while it is not loaded. */
    @JvmStatic
    @Composable
    fun ThirdStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        val learning = hiltViewModel<LearningViewModel>()
        // An empty server list, such as before loading, falls back to the bundled catalogue.
        // Because the state is collected, the rows redraw when the list arrives.
        val languages = learning.uiState.collectAsState().value.languages.ifEmpty { LanguageCatalog.LANGUAGES }
        StepTitle(stringResource(R.string.account_prefs_learning_language_title))
        // Wraps OnboardingViewModel.selectTarget by name and signature. It is remembered per view
        // model, so the handler is built once rather than on every recomposition.
        val onSelect = remember(actions) { FeedbackActionHandler(1, actions, OnboardingViewModel::class.java, "selectTarget", "selectTarget(Ljava/lang/String;)V", 0, 17) }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (language in languages) {
                // Each row is marked selected when its code is the target, and is also told
                // whether the catalogue supports that code.
                LanguageRow(language, state.target == language.code, true, LanguageCatalog.isLanguageSupported(language.code)) { onSelect(language.code) }
            }
            // This is true only when a target is set and none of the shown codes matches it, for
            // example a target missing from the list now shown.
            val other = state.target != null && languages.none { it.code == state.target }
            OtherLanguageItem(other, false) {}
        }
    }

    /** The accent to score against and the native-language tolerance. */
    @JvmStatic
    @Composable
    fun FourthStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        StepTitle(stringResource(R.string.account_prefs_pronunciation_scoring_title))
        // The picker gets the target, the chosen dialect, the tolerance and the native language.
        // selectDialect and setL1Tolerance are wrapped as handlers and cast to their function
        // types.
        OnDeviceComposables.dialectPicker(state.target, state.userDialect, state.l1Tolerance, state.userL1, remember(actions) { FeedbackActionHandler(1, actions, OnboardingViewModel::class.java, "selectDialect", "selectDialect(Ljava/lang/String;)V", 0, 14) as (String) -> Unit },
            remember(actions) { FeedbackActionHandler(1, actions, OnboardingViewModel::class.java, "setL1Tolerance", "setL1Tolerance(Z)V", 0, 15) as (Boolean) -> Unit })
    }

    /**
     * The current CEFR level. There is one choice per ProficiencyLevel.levels entry, selected when
     * it equals state.level, and SelectionAction builds each click handler.
     */
    @JvmStatic
    @Composable
    fun FifthStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        StepTitle(stringResource(R.string.account_prefs_current_level_title))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (level in ProficiencyLevel.levels) {
                Choice(state.level == level, ProficiencyLevel.cefrLabel(level), SelectionAction(actions, level, 0))
            }
        }
    }

    /**
     * The daily goal, showing the DURATION_MINUTES options in a two-column grid.
     */
    @JvmStatic
    @Composable
    fun SixthStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        StepTitle(stringResource(R.string.account_prefs_daily_goal_title))
        // Cells are drawn by StepContent, wrapped as a composable lambda under a fixed key and
        // cast to the slot type that ListContent takes.
        ListContent(LanguageCatalog.DURATION_MINUTES, 0, 2, composableLambda(currentComposer, 1418405343, true, StepContent(state, actions, 0)).asSlot<@Composable (Any?) -> Unit>())
    }

    /**
     * The topics of interest, toggled one at a time through toggleTopic.
     */
    @JvmStatic
    @Composable
    fun SeventhStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        StepTitle(stringResource(R.string.account_prefs_topics_title))
        TopicsSectionContent(state.topics, remember(actions) { FeedbackActionHandler(1, actions, OnboardingViewModel::class.java, "toggleTopic", "toggleTopic(Ljava/lang/String;)V", 0, 18) as (String) -> Unit }, 1).invoke(null, currentComposer, 0)
    }

    /** The answers are being sent; a failure shows its message and next tries again. */
    @JvmStatic
    @Composable
    fun EighthStep(state: OnboardingUiState, actions: OnboardingViewModel) {
        Column(Modifier.fillMaxWidth().padding(top = 48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            val error = state.errorMessage
            // An error message replaces the spinner; with no error the step only shows progress.
            if (error != null) {
                Text(error, color = Palette.error, fontSize = TextSizes.body)
            } else {
                CircularProgressIndicator(Modifier.size(32.dp), Palette.progress)
            }
        }
    }

    /**
     * A full-width selectable row. The background marks the selection, the label fills the spare
     * width and a check sits at the end.
     */
    @Composable
    private fun Choice(selected: Boolean, label: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().optionBackground(selected).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
            SelectionCheck(selected)
        }
    }
}
