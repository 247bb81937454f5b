/*
 * Runs one of several view-model actions from a single no-argument callback, chosen by the integer
 * code fixed when the reference is built. For codes 0 to 2 the bound receiver is cast to
 * WordScoreViewModel, and for every other code it is cast to SearchViewModel, so a receiver of the
 * wrong type fails with ClassCastException at call time. Code 1 stops recording, moves the
 * practice stage through compare-and-set loops on the UI state, and starts an upload on the view
 * model's scope.
 */
package app.practice.ui2

import androidx.lifecycle.viewModelScope
import app.discover.search.SearchViewModel
import kotlinx.coroutines.launch

/**
 * Bound function reference shared by several targets; [actionType] selects which one runs.
 */
internal class ActionRef(
    arity: Int,
    cssClass: Any?,
    ownerClass: Class<*>,
    methodName: String,
    methodDesc: String,
    functionReady: Int,
    private val actionType: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, cssClass, ownerClass, methodName, methodDesc, functionReady), () -> Any? {
    /**
     * Actions 0 and 2 do the same thing. Any actionType other than 0 to 4 clears the search
     * filters. Action 3 (Compose's focus invalidation) is in ActionRefCopies.kt, out of the build.
     */
    override fun invoke() {
        when (actionType) {
            0 -> {
                (receiver as WordScoreViewModel).playWordAudio()
            }
            1 -> {
                val recorder = receiver as WordScoreViewModel
                val rec = recorder.recorder.stop()
                // A null result from stop() means no take was captured, so the stage returns to
                // IDLE and nothing is played or uploaded.
                if (rec == null) {
                    while (true) {
                        val prev = recorder.uiState.value
                        // The loop repeats until compareAndSet wins, so an update made between the
                        // read and the write is not overwritten.
                        if (recorder._uiState.compareAndSet(prev, prev.copy(stage = PracticeStage.IDLE))) break
                    }
                } else {
                    val uri = rec.file
                    recorder.recordingFile = uri
                    // The new take is loaded into the playback player and starts playing at once.
                    recorder.recordingPlayer.run { load(uri); resume() }
                    while (true) {
                        val prev = recorder.uiState.value
                        if (recorder._uiState.compareAndSet(prev, prev.copy(stage = PracticeStage.SCORING, hasTake = true))) break
                    }
                    val file = rec.file
                    val contentType = rec.contentType
                    // The word is read after the SCORING update, but copy leaves word unchanged,
                    // so it is the word that was on screen when recording stopped.
                    val word = recorder.uiState.value.word
                    // The upload is launched in viewModelScope and is cancelled if the view model
                    // is cleared first.
                    recorder.viewModelScope.launch {
                        UploadRecordingCoroutine(recorder, word, file, contentType).run()
                    }
                }
            }
            2 -> {
                (receiver as WordScoreViewModel).playWordAudio()
            }
            4 -> {
                val vm = receiver as SearchViewModel
                // The request passes through an identity transform, and the search then runs with
                // a null argument.
                vm.updateRequest({ it })
                vm.runSearch(null)
            }
            else -> {
                (receiver as SearchViewModel).clearFilters()
            }
        }
    }
}
