package app.learning

import kotlinx.coroutines.flow.update

/** Applies a level choice (kind 0) or a UI-language choice to the onboarding state. */
class SelectionAction(
    val owner: OnboardingViewModel,
    val code: String,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Kind 0 sets the level in state only; any other kind sets the UI language and also saves it
     * to preferences.
     */
    override fun invoke() {
        if (kind == 0) {
            owner.mutableState.update { it.copy(level = code) }
        } else {
            owner.mutableState.update { it.copy(uiLanguage = code) }
            owner.preferences.setUiLanguage(code)
        }
    }
}
