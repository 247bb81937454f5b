package app.practice.ui2

import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.scoring.local.CreditCounter
import kotlinx.coroutines.launch

/** Switches the word-practice screen to a new word and resets its session state. */
internal class WordUpdateCoroutine(
    private val viewModel: WordScoreViewModel,
    private val word: String,
    private val language: String,
    private val dialect: String,
    private val referenceText: String?,
    private val label: String?,
    private val segments: List<String>?,
    private val extra: String?
) {
    /** Resets the session when the requested word changes. */
    suspend fun invokeSuspend() {
        val currentWord = word
        val currentViewModel = viewModel
        // Calls for the same word do nothing, so repeated calls keep the session intact.
        if (currentViewModel.targetWord != currentWord) {
            currentViewModel.targetWord = currentWord
            // Blank language and dialect fall back to en and en-US.
            currentViewModel.languageTag = language.ifBlank { "en" }
            currentViewModel.localeTag = dialect.ifBlank { "en-US" }
            currentViewModel.targetText = referenceText
            currentViewModel.targetPhonemes = segments
            currentViewModel.lastWord = extra
            currentViewModel.resolved = null
            currentViewModel.scoreRef = CreditCounter()
            currentViewModel.viewModelScope.launch { WordScoreCoroutine(currentViewModel, 1).run() }
            currentViewModel.cancelJobs()
            currentViewModel.recorder.release(true)
            // A word with reference text is scored by its headword and has no deck card.
            currentViewModel._uiState.value = WordPracticeUiState(word = currentWord, ipa = label, deckless = referenceText != null)
            // Without reference text the word is passed to quickAddCard. A failed call is left to
            // the first take, which tries it again and shows the failure.
            if (referenceText == null) currentViewModel.viewModelScope.launch { runCatching { currentViewModel.quickAddCard(currentWord) } }
        }
    }
}
