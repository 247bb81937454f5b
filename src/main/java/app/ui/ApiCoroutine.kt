/*
 * Runs one of several suspend operations chosen by branch, casting source, first and second to the
 * types that branch needs. A wrong type throws ClassCastException when run is called. Branches 1
 * and 3 return the API call's result, and the others return Unit. Branches 1 to 4 build a request
 * object and send it through the api member of the repository passed as source.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.MutatePriority
import app.remote.AuthRepository
import app.remote.ListFetcher
import app.remote.PagedListFetcher
import app.remote.ProfileRepository
import com.dalvario.syrovio.data.remote.dto.CancelSubscriptionRequest
import com.dalvario.syrovio.data.remote.dto.LoginRequest
import com.dalvario.syrovio.data.remote.dto.MediaRequestCreate
import com.dalvario.syrovio.data.remote.dto.ReferralSourceRequest
import androidx.compose.material3.TooltipState
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import kotlinx.coroutines.withTimeout

class ApiCoroutine(
    val branch: Int,
    val source: Any?,
    val first: Any?,
    val second: Any?,
) {
    suspend fun run(): Any? {
        return when (branch) {
            0 -> {
                val continuation = source as AnchoredDraggableState<Any?>
                // The drag towards target first: anchoredDrag sets the target and restarts the block when anchors or target change.
                val callback = second as suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit
                // The drag's outcome is discarded, so this branch yields Unit.
                continuation.anchoredDrag(first, block = callback)
                Unit
            }
            1 -> {
                val repo = source as AuthRepository
                with(repo) {
                    with(api) {
                        // Only the email is trimmed; the password is sent exactly as given.
                        val req = LoginRequest(email = (first as String).trim().toString(), password = second as String)
                        login(req)
                    }
                }
            }
            2 -> {
                val repo = source as PagedListFetcher
                with(repo) {
                    with(api) {
                        val req =
                            CancelSubscriptionRequest(
                                reasonCode = first as String,
                                reasonNote = second as String,
                            )
                        // The cancellation call's result is dropped, so the branch returns Unit
                        // once the call completes.
                        cancelSubscription(req)
                    }
                }
                Unit
            }
            3 -> {
                val repo = source as ListFetcher
                with(repo) {
                    with(api) {
                        // A blank or whitespace-only title is sent as null rather than as text.
                        val req =
                            MediaRequestCreate(
                                url = first as String,
                                title = (second as String).takeIf { it.isNotBlank() },
                            )
                        createMediaRequest(req)
                    }
                }
            }
            4 -> {
                val repo = source as ProfileRepository
                with(repo) {
                    with(api) {
                        val req =
                            ReferralSourceRequest(
                                first as String,
                                second as String,
                                "android",
                                "1.1.5",
                                "SyroVio",
                            )
                        reportReferralSource(req)
                    }
                }
                Unit
            }
            else -> {
                // Here second sets the priority, first is the work to run, and source is the
                // tooltip that gets dismissed.
                val ui = second as MutatePriority
                val call = first as suspend () -> Unit
                val vm = source as TooltipState
                // Runs for at most 1.5 s, then dismisses unless user input is blocked.
                try {
                    // withTimeout cancels call() after 1500 ms and throws
                    // TimeoutCancellationException out of run.
                    withTimeout(1500L) {
                        call()
                    }
                } finally {
                    // The finally block also runs when the call throws or times out, so the
                    // exception still propagates after vm.dismiss().
                    if (ui != MutatePriority.PreventUserInput) vm.dismiss()
                }
                // Reached only when call() finishes within the timeout without throwing.
                Unit
            }
        }
    }
}
