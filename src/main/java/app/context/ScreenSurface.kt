/*
 * Hosts the onboarding flow. It takes the given view model or a Hilt one and collects its state.
 * The current step is drawn in a scrolling area above the back and next controls. Step content
 * comes from StepSwitchLambda, keyed by step ordinal, while the controls call the model's back and
 * next. When the state reports didFinish, onDone runs from an effect.
 */
package app.context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.learning.CallbackBlock
import app.learning.OnboardingViewModel
import app.learning.StepSwitchLambda
import app.onboarding.OnboardingScreens
import app.ui.compose.GradientScaffold
import app.ui.theme.Dimens

/**
 * Onboarding, shown to a signed-in user who has not finished it: one step at a time, then the
 * answers are sent and onDone runs.
 */
@Composable
fun ScreenSurface(onDone: () -> Unit, viewModel: OnboardingViewModel?) {
    // A passed model wins; null falls back to hiltViewModel.
    val model = viewModel ?: hiltViewModel<OnboardingViewModel>()
    val state = model.uiStateFlow.collectAsState().value
    // Keyed on didFinish, the effect restarts only when that flag changes, so onDone fires when it
    // becomes true and not on every recomposition.
    LaunchedEffect(state.didFinish) {
        if (state.didFinish) onDone()
    }
    val steps = state.visibleSteps
    // indexOf gives -1 for a step not among the visible ones; that, like index 0, leaves back
    // disabled.
    val index = steps.indexOf(state.step)
    // The closing step (kind 7) replaces the last one while the answers are sent or failed.
    val closing = state.isSubmitting || (state.step == CallbackBlock.TOPICS && state.errorMessage != null)
    GradientScaffold {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding)) {
                StepSwitchLambda(state, model, 0, if (closing) 7 else state.step.ordinal).invoke(currentComposer, 0)
            }
            // In order, the arguments are: back enabled past the first step and while not
            // submitting, next enabled for a valid step while not submitting, a flag set on the
            // SCORING step, and the submitting flag. Both forward callbacks are next.
            OnboardingScreens.ThemeContent(
                index > 0 && !state.isSubmitting, state.isStepValid && !state.isSubmitting, state.step == CallbackBlock.SCORING,
                state.isSubmitting, model::back, model::next, model::next,
            )
        }
    }
}
