/*
 * Reacts to values from a flow by changing the shared state of the owning LibraryViewModel. The
 * kind fixed at construction picks how every value is read. Kind 0 treats a value as a map from
 * item id to MediaState and prunes the favorites list. Any other kind treats it as a SessionEvent
 * and turns it into progress records and status changes through the owner's putItemState,
 * removeItemState and updateItemStatus calls. Completion events also move items between the
 * processing and ready lists and can start a background reload.
 */
package app.library

import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.data.remote.SessionEvent
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location.MediaState

/**
 * The kind is read on every emit: 0 selects favorite pruning, and every other value selects
 * session event handling.
 */
class MediaEventCollector(
    private val owner: LibraryViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The cast to a generic Map cannot be checked at runtime, so the warning is suppressed. The
     * element types are only checked when entries are used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Drop favorite items whose stored state is no longer favorite.
                val retainsNow = value as Map<String, MediaState>
                // The update lambda may run more than once under contention, so it only computes a
                // new state. Example: favorites [a, b, c] with the map {a: favorite, b: not
                // favorite} keeps a and c, because c is absent from the map. When nothing is
                // dropped, the same instance is returned.
                owner.state.update { current ->
                    val filteredFav = current.favoriteItems.filter { item ->
                        val retain = retainsNow[item.id]
                        retain == null || retain.favorite  // keep unknown (fail-open)
                    }
                    if (filteredFav.size != current.favoriteItems.size) {
                        current.copy(favoriteItems = filteredFav)
                    } else {
                        current
                    }
                }
            }
            else -> {
                val event = value as SessionEvent
                // Progress events record the stage and percent of an item and update its status;
                // terminal events clear the recorded progress.
                val mediaId = event.payload["media_id"]?.takeIf { !it.isJsonNull }?.asString ?: return
                val stage = event.payload["stage"]?.takeIf { !it.isJsonNull }?.asString
                val percent = event.payload["percent"]?.takeIf { !it.isJsonNull }?.asFloat?.roundToInt()
                    ?.coerceIn(0, 100)
                // Event types not listed below fall through to Unit and are ignored.
                when (event.type) {
                    "download.progress" -> {
                        // The "packaging" stage is shown as EXTRACTING.
                        owner.putItemState(
                            mediaId,
                            ProcessingProgress(stage = stage ?: "downloading", percent = percent),
                        )
                        owner.updateItemStatus(
                            mediaId,
                            if (stage == "packaging") MediaStatus.EXTRACTING else MediaStatus.DOWNLOADING,
                        )
                    }
                    "transcription.queued" -> {
                        // A queued item has no percent yet, so its progress is recorded with a
                        // null percent.
                        owner.putItemState(mediaId, ProcessingProgress(stage = "queued", percent = null))
                        owner.updateItemStatus(mediaId, MediaStatus.TRANSCRIBING)
                    }
                    "transcription.progress" -> {
                        owner.putItemState(
                            mediaId,
                            ProcessingProgress(stage = stage ?: "transcribe", percent = percent),
                        )
                        owner.updateItemStatus(mediaId, MediaStatus.TRANSCRIBING)
                    }
                    // Move the finished item out of the processing list and to the front of the
                    // ready list, unless the ready list is loading or already holds it.
                    "transcription.completed" -> {
                        owner.removeItemState(mediaId)
                        owner.state.update { current ->
                            val moved = current.processingItems.firstOrNull { it.id == mediaId }
                            if (moved != null) {
                                val flipped = moved.copy(status = MediaStatus.READY)
                                val newProcessing = current.processingItems.filterNot { it.id == mediaId }
                                val newReady = if (current.readyLoadState is LoadState.Loading || current.readyItems.any { it.id == mediaId }) current.readyItems else listOf(flipped) + current.readyItems
                                current.copy(processingItems = newProcessing, readyItems = newReady)
                            } else {
                                current
                            }
                        }
                        // This call comes after the update, so the sync reads the lists with the
                        // item already moved.
                        owner.syncSessionRetains()
                        // Clear the loading flags of the lists that are not loading.
                        val post = owner.state.value
                        if (post.processingLoadState !is LoadState.Loading) {
                            owner.processingLoading = false
                        }
                        if (post.readyLoadState !is LoadState.Loading) {
                            owner.readyLoading = false
                        }
                    }
                    "download.completed", "upload.completed" -> {
                        // A finished download or upload is recorded the same way as
                        // transcription.queued.
                        owner.putItemState(mediaId, ProcessingProgress(stage = "queued", percent = null))
                        owner.updateItemStatus(mediaId, MediaStatus.TRANSCRIBING)
                        if (owner.state.value.processingLoadState !is LoadState.Loading) {
                            // The reload runs in its own coroutine, so emit returns without
                            // waiting for it. It is skipped while the processing list is in
                            // Loading state.
                            owner.viewModelScope.launch {
                                owner.loadProcessingItemsSilent()
                            }
                        }
                    }
                    "download.failed", "transcription.failed" -> {
                        // On failure, the progress record is removed before the status becomes
                        // FAILED.
                        owner.removeItemState(mediaId)
                        owner.updateItemStatus(mediaId, MediaStatus.FAILED)
                    }
                    else -> Unit
                }
            }
        }
    }
}
