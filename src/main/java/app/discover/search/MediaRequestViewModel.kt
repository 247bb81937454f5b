package app.discover.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.remote.ListFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MediaRequestViewModel(
    val repository: ListFetcher,
    val context: Context,
) : ViewModel() {
    /**
     * Starts as Initial and is written by SubmitAction and MediaRequestCoroutine. The UI reads
     * stateFlow.
     */
    val state = MutableStateFlow<UiState>(UiState.Initial)
    val stateFlow: StateFlow<UiState> = state.asStateFlow()

    /** Back to the empty form. */
    fun reset() {
        state.value = UiState.Initial
    }

    /** Sends the request for [url] with an optional [note] as its title. */
    fun submit(url: String, note: String) {
        state.value = UiState.Loading
        viewModelScope.launch { MediaRequestCoroutine(this@MediaRequestViewModel, url.trim(), note.trim()).invoke() }
    }
}
