package app.learning

import androidx.lifecycle.ViewModel
import app.language.LanguageManager
import app.remote.ProfileRepository
import od.h_2
import flow.g0_2
import flow.l0_2

class OnboardingViewModel(
    val profileRepository: ProfileRepository,
    val languageManager: LanguageManager,
) : ViewModel() {
    val _uiState = l0_2.b(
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
    val uiStateFlow = g0_2(_uiState)
    var selection: h_2<*, *>? = null
}
