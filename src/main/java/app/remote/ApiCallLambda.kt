/*
 * Runs one of several suspend actions picked by an integer kind, casting the stored receiver to
 * the type that kind expects. Kinds 0 to 5 each make a single API call through a repository's api,
 * and kind 6 drives a transcription view model through preparing and handing its current selection
 * to a handler. Any other kind parks a feedback view model's coroutine until something else
 * resumes the continuation it stores.
 */
package app.remote

import dispatch.DispatchTask
import feedback.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import selection.SelectionTask
import timing.ElapsedTime
import transcription.TranscriptionViewModel

/**
 * kind and receiver must match: a receiver of the wrong type fails with ClassCastException at the
 * cast inside invoke, not here.
 */
internal class ApiCallLambda(
    private val kind: Int,
    private val receiver: Any,
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val repository = receiver as AuthRepository
                repository.api.requestEmailVerification()
                // Kinds 0 and 1 drop the API result and return Unit, while kinds 2 to 5 return the
                // call's result unchanged.
                Unit
            }
            1 -> {
                val repository = receiver as PagedListFetcher
                repository.api.uncancelSubscription()
                Unit
            }
            2 -> {
                val repository = receiver as ManageLinkUrlProvider
                repository.api.getEmailPreferencesLink()
            }
            3 -> {
                val repository = receiver as FeedbackRepository
                repository.api.getMyFeedback()
            }
            4 -> {
                val repository = receiver as TranscriptionLanguageRepository
                repository.api.getTranscriptionLanguages()
            }
            5 -> {
                val repository = receiver as ServiceBundle
                repository.api.getWordUsage()
            }
            6 -> {
                val viewModel = receiver as TranscriptionViewModel
                viewModel.prepare()
                // A null selection or a missing handler skips the hand-off, but completed is still
                // set below.
                val selection = TranscriptionViewModel.currentSelection(viewModel)
                if (selection != null) {
                    val text = selection.first as String
                    val range = (selection.second as ElapsedTime).value
                    val handler = viewModel.selectionHandler
                    if (handler != null) {
                        // Nothing to hand over for an empty text or an empty range
                        if (text.isNotEmpty() && !ElapsedTime.isEmpty(range)) {
                            val task = SelectionTask(range, text, null, handler)
                            // Runs the DispatchTask in the handler's own context and suspends
                            // until it finishes, so completed is set only after the hand-off
                            // returns.
                            withContext(
                                handler.context,
                                DispatchTask(handler, task, null) as suspend CoroutineScope.() -> Any?
                            )
                        }
                    }
                }
                // Not reached if the hand-off throws.
                viewModel.completed = true
                Unit
            }
            else -> {
                // Every kind outside 0 to 6 lands here, negative values included.
                val viewModel = receiver as FeedbackViewModel
                // Suspends until the stored continuation is resumed elsewhere
                suspendCancellableCoroutine<Unit> { continuation ->
                    viewModel.transition.targetState.value = true
                    viewModel.pendingContinuation = continuation
                }
                Unit
            }
        }
    }
}
