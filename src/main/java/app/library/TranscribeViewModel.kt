/*
 * Loads transcription languages on creation and exposes them, with the chosen language, as a
 * read-only state flow. A load fetches the codes, picks a language, saves it back to the
 * repository and publishes the codes uppercased. A null fetch marks the state failed.
 */
package app.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.TranscriptionLanguageRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TranscribeViewModel(
    private val languageRepository: TranscriptionLanguageRepository,
    private val context: Context,
) : ViewModel() {

    val uiState = MutableStateFlow(TranscribeUiState("", emptyList(), false, false))
    val state: StateFlow<TranscribeUiState> = uiState.asStateFlow()

    init {
        loadLanguages()
    }

    fun loadLanguages() {
        // Skips the call while a load is already marked in progress.
        if (uiState.value.loading) return
        uiState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            val codes = languageRepository.fetchTranscriptionLanguages(context) ?: run {
                uiState.update { it.copy(loading = false, failed = true) }
                return@launch
            }
            val saved = languageRepository.getTranscriptionLanguage(context)
            // Picks the saved code first, then the device code if the fetched list contains it,
            // then the first listed code, else the device code. For example, with nothing saved
            // and codes [de, fr] lacking the device code, de is chosen.
            val langCode = when {
                saved.isNotEmpty() -> saved
                codes.contains(languageRepository.deviceLangCode) -> languageRepository.deviceLangCode
                codes.isNotEmpty() -> codes.first()
                else -> languageRepository.deviceLangCode
            }
            languageRepository.saveTranscriptionLanguage(context, langCode)
            uiState.update { state ->
                state.copy(language = langCode, languages = codes.map { it.uppercase() }, loading = false, failed = false)
            }
        }
    }

    fun setLanguage(code: String) {
        uiState.update { it.copy(language = code) }
    }
}
