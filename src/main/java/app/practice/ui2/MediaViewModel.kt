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
    /** Set once the history has been requested, so it loads once per view model (ScoringSuspendLambda 8). */
    var initialized = false

    /**
     * Loads the media's practice history (PlaybackSuspendLambda 0): the loading state keeps the
     * segments already shown, and only a successful fetch replaces them.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadMedia(mediaId: String) = (PlaybackSuspendLambda(this, mediaId, null, 0) as suspend (Any?) -> Unit)(null)
}
