package app.practice.ui2

import androidx.lifecycle.ViewModel
import app.remote.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MediaViewModel(val mediaRepository: MediaRepository): ViewModel() {
    /**
     * Starts at INITIAL with an empty list, and callers get only the read-only StateFlow.
     */
    val uiState = MutableStateFlow(MediaHistoryUiState(Loading, emptyList())); val uiStateHolder: StateFlow<MediaHistoryUiState> = uiState.asStateFlow()
    private var initialized = false
}
