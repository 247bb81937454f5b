/*
 * Holds the state of a media-request submission, starting at Initial; SubmitAction and
 * MediaRequestCoroutine write the mutable flow while observers read stateFlow.
 */
package app.discover.search

import android.content.Context
import androidx.lifecycle.ViewModel
import app.remote.ListFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MediaRequestViewModel(
    val repository: ListFetcher,
    val context: Context,
) : ViewModel() {
    val state = MutableStateFlow<UiState>(UiState.Initial)
    val stateFlow: StateFlow<UiState> = state.asStateFlow()
}
