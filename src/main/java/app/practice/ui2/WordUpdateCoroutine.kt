package app.practice.ui2

import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.scoring.local.ScoreAccumulator
import kotlinx.coroutines.launch

/** Switches the word-practice screen to a new word and resets its session state. */
private class WordUpdateCoroutine(
    private val viewModel: WordScoreViewModel,
    private val word: String,
    private val language: String,
    private val dialect: String,
    private val referenceText: String?,
    private val label: String,
    private val segments: List<Any>,
    private val extra: String
) {
    /** Resets the session when the requested word changes. */
    suspend fun invokeSuspend() {
        val currentWord = word
        val currentViewModel = viewModel
        // Calls for the same word do nothing, so repeated calls keep the session intact.
        if (currentViewModel.word != currentWord) {
            currentViewModel.word = currentWord
            // Blank language and dialect fall back to en and en-US.
            currentViewModel.languageTag = language.ifBlank { "en" }
            currentViewModel.localeTag = dialect.ifBlank { "en-US" }
            currentViewModel.pendingText = referenceText
            currentViewModel.pendingWords = segments
            currentViewModel.pendingMessage = extra
            currentViewModel.uiState = null
            currentViewModel.scoreAccumulator = ScoreAccumulator()
            currentViewModel.viewModelScope.launch { currentViewModel.progressJob() }
            currentViewModel.cancelJobs()
            currentViewModel.recorder.reset()
            // Recording is allowed only when the word has reference text.
            currentViewModel.uiStateFlow.value = WordPracticeUiState(word = currentWord, accuracy = label, canRecord = referenceText != null)
            // Without reference text the word is passed to quickAddCard.
            if (referenceText == null) currentViewModel.viewModelScope.launch { currentViewModel.quickAddCard(currentWord) }
        }
    }
}
