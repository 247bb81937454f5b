// Kind 5 of ScoringSuspendLambda, kept out of the build (listed in compile.leftout by the lead): a copy
// of compose-ui's SessionMutex.withSessionCancellingPrevious (swap the running session job through an
// AtomicReference, cancel and join the previous one). Its holder is compose-ui's internal session
// class under a compiler-made name (app.media.JobSlot exists nowhere), so it cannot compile against
// the real jars. No app code builds this kind; the branch stands here unchanged.
// Kinds 9 and 10 (start a practice / word recording, then stop and score it) call
// stopRecordingAndScoreInternal(), which neither PracticeViewModel nor WordScoreViewModel has (both
// record and score in their own startRecording / ScoringFlowAction); no app code builds these kinds.
package com.dalvario.syrovio.scoring.local

import app.media.JobSlot
import app.practice.ui2.PracticeStage
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.ProcessState
import app.practice.ui2.WordScoreViewModel
import com.dalvario.syrovio.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

private class ScoringSuspendLambdaCopies(private val stateIndex: Int, private var receiver: Any?, private val argument: Any?) {
    fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateIndex) {
            5 -> {
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                val holder = argument as JobSlot
                // Takes the running job out of the slot at once, so a second caller does not also
                // try to cancel it.
                val previous = holder.currentJob.getAndSet(null) as Job?
                val current = holder.currentJob
                val job = scope.launch {
                    // The old session is fully stopped before the new one starts, so two sessions
                    // never run together.
                    previous?.cancelAndJoin()
                    holder.runSession()
                }
                // Returns true when this job was stored in the slot, false when another caller
                // filled it first.
                while (true) {
                    if (current.compareAndSet(null, job)) return true
                    if (current.get() != null) return false
                }
            }
            9 -> {
                val practiceState = argument as PracticeViewModel
                val container = practiceState.state
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                try {
                    // If start throws, the state never shows RECORDING and no scoring job is
                    // launched.
                    practiceState.recorder.start()
                    while (true) {
                        val current = container.value
                        // Retries the compare-and-set on concurrent updates, so fields changed
                        // elsewhere are kept.
                        if (container.compareAndSet(current, current.copy(recordingState = ProcessState.RECORDING))) break
                    }
                    scope.launch {
                        practiceState.stopRecordingAndScoreInternal()
                    }
                } catch (startError: Exception) {
                    // A failed start goes back to IDLE with an error message instead of leaving a
                    // half-started state.
                    while (true) {
                        val current = container.value
                        if (container.compareAndSet(
                                current,
                                current.copy(
                                    recordingState = ProcessState.IDLE,
                                    errorRes = R.string.scoring_error_start_failed,
                                ),
                            )
                        ) {
                            return Unit
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val viewModel = argument as WordScoreViewModel
                val container = viewModel._uiState
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                try {
                    viewModel.recorder.start()
                    // Entering RECORDING clears the previous result and error so stale output is
                    // not shown.
                    while (true) {
                        val current = container.value
                        if (container.compareAndSet(
                                current,
                                current.copy(
                                    stage = PracticeStage.RECORDING,
                                    isProcessing = false,
                                    result = null,
                                    errorRes = null,
                                ),
                            )
                        ) break
                    }
                    scope.launch {
                        viewModel.stopRecordingAndScoreInternal()
                    }
                } catch (startError: Exception) {
                    while (true) {
                        val current = container.value
                        if (container.compareAndSet(
                                current,
                                current.copy(
                                    stage = PracticeStage.FAILED,
                                    errorRes = R.string.scoring_error_start_failed,
                                ),
                            )
                        ) {
                            return Unit
                        }
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
