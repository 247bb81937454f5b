/*
 * Runs one backend call for a single MediaItem and mirrors its result in the owner's shared state.
 * Kind 0 resets the transcription and moves the item from the ready list to the processing list as
 * NO_TRANSCRIPT. Any other kind skips transcription, moves the item from processing to ready as
 * PLAY_ONLY, and then syncs the session retains. A thrown error goes to applyLoadError and leaves
 * both lists unchanged. run is a suspend function, so the caller supplies the coroutine.
 */
package app.library

import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.data.remote.apiCall
import kotlinx.coroutines.flow.update
import app.remote.SkipTranscriptionLambda
import app.remote.TranscriptionResetLambda

class MediaItemStatusJob(
    private val owner: LibraryViewModel,
    private val item: MediaItem,
    private val kind: Int,
) {

    suspend fun run() {
        // Calls the backend, then moves the item between the ready and processing lists locally.
        when (kind) {
            0 -> {
                // runCatching turns anything thrown by apiCall into a value. Only the exception is
                // kept, and a successful result is discarded.
                val error = runCatching {
                    apiCall(owner.mediaRepository.gson) {
                        TranscriptionResetLambda(owner.mediaRepository, item.id).invoke()
                    }
                }.exceptionOrNull()
                if (error != null) {
                    owner.applyLoadError(error)
                } else {
                    owner.state.update { current ->
                        val newReady = current.readyItems.filter { it.id != item.id }
                        // The moved entry is built from the item given to this job, not from the
                        // matching list entry.
                        val reverted = item.copy(status = MediaStatus.NO_TRANSCRIPT)
                        // Prepend only when the list is not in Loading state and does not
                        // already hold this id, so there are no duplicates.
                        val newProcessing =
                            if (current.processingLoadState is LoadState.Loading ||
                                current.processingItems.any { it.id == item.id }
                            ) current.processingItems else listOf(reverted) + current.processingItems
                        current.copy(readyItems = newReady, processingItems = newProcessing)
                    }
                }
            }
            else -> {
                val error = runCatching {
                    apiCall(owner.mediaRepository.gson) { SkipTranscriptionLambda(owner.mediaRepository, item.id).invoke() }
                }.exceptionOrNull()
                if (error != null) {
                    owner.applyLoadError(error)
                } else {
                    owner.state.update { current ->
                        val newProcessing = current.processingItems.filter { it.id != item.id }
                        val moved = item.copy(status = MediaStatus.PLAY_ONLY)
                        // The ready list follows the same rule: it is left as is while Loading or
                        // when it already holds the id.
                        val newReady =
                            if (current.readyLoadState is LoadState.Loading ||
                                current.readyItems.any { it.id == item.id }
                            ) current.readyItems else listOf(moved) + current.readyItems
                        current.copy(readyItems = newReady, processingItems = newProcessing)
                    }
                    // The retains are synced only on success, after the lists have changed. The
                    // reset branch does not call it.
                    owner.syncSessionRetains()
                }
            }
        }
    }
}
