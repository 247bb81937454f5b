/*
 * Holds the media detail screen state and loads it in two steps: the item, then its segment
 * scores. Favourite flags live in the shared MediaStateStore rather than in uiState. Toggling
 * therefore goes through the store, and mediaStates exposes its flags. Reports go through
 * ReportSubmitter and come back only as a success flag.
 */
package app.media

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.ExoPlayerController
import app.mediadetail.MediaDetailUiState
import app.practice.TelemetryRecorder
import app.practice.ui2.ReportSubmitter
import app.remote.ListRepository
import app.remote.MediaRepository
import app.remote.MediaStateStore
import app.toast.Failed
import app.toast.Loaded
import app.toast.Loading
import com.dalvario.syrovio.data.model.ReportReason
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.scoring.local.LocalScoringState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Media detail (route media/{mediaId}): the item, its segment scores, the favourite flag and the on-device offer. */
class MediaDetailViewModel internal constructor(
    private val handle: SavedStateHandle,
    private val mediaRepository: MediaRepository,
    private val listRepository: ListRepository,
    private val mediaStateStore: MediaStateStore,
    private val telemetry: TelemetryRecorder,
    private val player: ExoPlayerController,
    @JvmField internal val localScoring: LocalScoringState,
) : ViewModel() {
    private val _uiState = MutableStateFlow(MediaDetailUiState())
    val uiState: StateFlow<MediaDetailUiState> = _uiState.asStateFlow()

    /** Favourite and like flags by media id. */
    val mediaStates = mediaStateStore.state

    /** Loads the item, then its segment scores; a failed scores fetch leaves the list empty. */
    fun load(mediaId: String) {
        // Set before the launch so the screen switches to loading at once. Scores from an earlier
        // load stay until the new fetch replaces them.
        _uiState.update { it.copy(media = Loading) }
        viewModelScope.launch {
            // On failure the message is stored, empty when the exception has none, and the
            // coroutine ends, so no scores are fetched.
            val item = runCatching { mediaRepository.fetchMediaItem(mediaId) }.getOrElse { e ->
                _uiState.update { it.copy(media = Failed(e.message.orEmpty())) }
                return@launch
            }
            // Registers the item in the shared store before the screen sees it: false, plus a
            // favourite flag that is true exactly when favoritedAt is set.
            mediaStateStore.addMediaState(false, item.favoritedAt != null, item.id)
            _uiState.update { it.copy(media = Loaded(item)) }
            // Uses the requested mediaId, not item.id. Any failure becomes an empty list, which
            // averageScore turns into 0.
            val scores = runCatching { listRepository.fetchList(mediaId) }.getOrDefault(emptyList())
            _uiState.update { it.copy(scores = scores) }
        }
    }

    fun toggleFavorite(mediaId: String) = mediaStateStore.toggleFavorite(mediaId)

    /**
     * The reason is sent as the enum constant's name in lowercase. runCatching catches every
     * Throwable, cancellation included, so any failure or cancellation returns false instead of
     * propagating.
     */
    suspend fun submitReport(target: ReportTarget, reason: ReportReason, comment: String): Boolean =
        runCatching { ReportSubmitter(mediaRepository, target)(comment, reason.name.lowercase()) }.isSuccess
}
