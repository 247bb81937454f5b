/*
 * Drives the onboarding flow. It keeps one OnboardingUiState in a MutableStateFlow, moves between
 * the steps that the state reports as visible, and on the last step sends the collected answers
 * through ProfileRepository. next and back read the current value, check isStepValid and
 * isSubmitting, and write a copied state. completeOnboarding sets isSubmitting before it launches,
 * so no second send starts, and later clears it together with didFinish or an errorMessage.
 */
package app.learning

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.LanguageManager
import app.remote.ProfileRepository
import app.ui.ApiCoroutine
import app.ui.completeOnboarding
import com.dalvario.syrovio.data.remote.dto.CompleteOnboardingRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingViewModel(
    val profileRepository: ProfileRepository,
    val languageManager: LanguageManager,
) : ViewModel() {
    /**
     * The first state opens at LOCALE with every answer empty; uiLanguage falls back to "en" when
     * languageManager.uiLanguage() returns an empty string.
     */
    val _uiState = MutableStateFlow(
        OnboardingUiState(
            step = CallbackBlock.LOCALE,
            uiLanguage = languageManager.uiLanguage().ifEmpty { "en" },
            userL1 = null,
            source = null,
            sourceOther = "",
            target = null,
            level = null,
            goalMins = null,
            topics = emptySet(),
            userDialect = null,
            l1Tolerance = false,
            isSubmitting = false,
            errorMessage = null,
            didFinish = false,
        ),
    )
    /**
     * A read-only view for the UI; every write goes through _uiState with copy.
     */
    val uiStateFlow = _uiState.asStateFlow()
    var selection: Pair<*, *>? = null

    /** The state under the names the setter references write to. */
    val uiState: MutableStateFlow<OnboardingUiState> get() = _uiState
    val mutableState: MutableStateFlow<OnboardingUiState> get() = _uiState

    /** Where the chosen UI language is kept. */
    val preferences: LanguageManager get() = languageManager

    /**
     * Only source changes. sourceOther keeps its earlier text, and that text is reported with
     * whatever source is chosen.
     */
    fun selectSource(id: String) = _uiState.update { it.copy(source = id) }

    /** Moves to the next visible step; from the last one the answers are sent. */
    fun next() {
        val state = _uiState.value
        // An invalid step, or a send already in progress, makes this a no-op, so repeated taps
        // during a send are ignored.
        if (!state.isStepValid || state.isSubmitting) return
        val steps = state.visibleSteps
        // With seven steps, GOAL at index 5 moves on to TOPICS, while TOPICS at index 6 (size - 1)
        // submits. If the step is not in the list, indexOf gives -1 and the next step becomes
        // steps[0].
        val index = steps.indexOf(state.step)
        if (index < steps.size - 1) {
            _uiState.update { it.copy(step = steps[index + 1], errorMessage = null) }
        } else {
            completeOnboarding()
        }
    }

    fun back() {
        val state = _uiState.value
        val steps = state.visibleSteps
        val index = steps.indexOf(state.step)
        // Moving back is blocked at the first step, when indexOf gives -1, and during a send.
        if (index > 0 && !state.isSubmitting) {
            _uiState.update { it.copy(step = steps[index - 1], errorMessage = null) }
        }
    }

    /** Sends the answers (POST account/v2/api/me/onboarding); on success didFinish is set. */
    fun completeOnboarding() {
        val state = _uiState.value
        // A missing target, level or goal ends the call silently, and isSubmitting stays false.
        val target = state.target ?: return
        val level = state.level ?: return
        val goal = state.goalMins ?: return
        if (state.isSubmitting) return
        // This is set before the coroutine starts, so next, back and a repeated call stop at once.
        _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                // This is the same test that shows the SCORING step. When it is false, userDialect
                // and l1Tolerance are sent as null even if they were set.
                val scoring = LanguageCatalog.isSupported(target, state.userL1)
                profileRepository.completeOnboarding(
                    CompleteOnboardingRequest(
                        language = target,
                        level = level,
                        dailyGoalMins = goal,
                        topics = state.topics.toList(),
                        userDialect = if (scoring) state.userDialect else null,
                        userL1 = state.userL1,
                        l1Tolerance = if (scoring) state.l1Tolerance else null,
                    )
                )
                // Where the user heard of the app is reported on a best-effort basis.
                val source = state.source
                if (source != null) {
                    // runCatching catches failures of this report, so they never become
                    // errorMessage and didFinish still becomes true.
                    runCatching { ApiCoroutine(4, profileRepository, source, state.sourceOther.trim()).run() }
                }
                _uiState.update { it.copy(isSubmitting = false, didFinish = true) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so the coroutine ends instead of showing the
                // cancellation as an error.
                throw e
            } catch (e: Exception) {
                // Any other failure clears isSubmitting and shows the message, or toString() when
                // the message is null. didFinish stays false, so next can retry.
                _uiState.update { it.copy(isSubmitting = false, errorMessage = e.message ?: e.toString()) }
            }
        }
    }
}
