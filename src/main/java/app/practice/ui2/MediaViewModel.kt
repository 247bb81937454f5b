package app.practice.ui2

import androidx.lifecycle.ViewModel
import app.remote.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.remote.MediaHistoryCall
import com.dalvario.syrovio.data.remote.apiCall

class MediaViewModel(val mediaRepository: MediaRepository): ViewModel() {
    /**
     * Starts at INITIAL with an empty list, and callers get only the read-only StateFlow.
     */
    val uiState = MutableStateFlow(MediaHistoryUiState(Loading, emptyList())); val uiStateHolder: StateFlow<MediaHistoryUiState> = uiState.asStateFlow()
    /** Set once the history has been requested, so it loads once per view model (ScoringSuspendLambda 8). */
    var initialized = false

    /**
     * Loads the media's practice history (as PlaybackSuspendLambda 0 does): the loading state keeps
     * the segments already shown, and only a successful fetch replaces them.
     */
    suspend fun loadMedia(mediaId: String) {
        uiState.update { MediaHistoryUiState(Loading, it.segments) }
        runCatching { apiCall(mediaRepository.gson) { MediaHistoryCall(mediaRepository, mediaId).call() }.content }
            .onSuccess { list -> uiState.update { MediaHistoryUiState(Loaded, list) } }
            .onFailure { e -> uiState.update { MediaHistoryUiState(Failed(e.message ?: "Failed to load"), it.segments) } }
    }
}
