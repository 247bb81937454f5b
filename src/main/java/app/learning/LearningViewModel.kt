/*
 * Fetches target languages from the repository and publishes them as LearningLanguageUiState
 * through a read-only StateFlow, starting once on construction.
 */
package app.learning

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote.TranscriptionLanguageRepository

/** Loads the languages offered in the learning-language step. */
class LearningViewModel(val repository: TranscriptionLanguageRepository) : ViewModel() {

    val mutableState = MutableStateFlow(
        LearningLanguageUiState(
            languages = emptyList(),
            loading = false,
            failed = false,
        )
    )

    val uiState = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        // Ignores calls made while a load is running, so duplicate refreshes cannot overlap.
        if (mutableState.value.loading) return
        mutableState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            // A thrown error and an empty reply both end here as an empty list, which the next
            // step marks as failed; otherwise each entry maps to its catalogue language when one
            // exists.
            val fetched = runCatching { repository.loadLanguages() }.getOrDefault(emptyList())
            mutableState.update {
                val failed = fetched.isEmpty()
                it.copy(
                    loading = false,
                    failed = failed,
                    languages = if (failed) emptyList() else fetched.map { language -> language.toTargetLanguage() },
                )
            }
        }
    }
}
