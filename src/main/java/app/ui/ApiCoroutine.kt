@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.MutatePriority
import app.remote.ApiCallLambda
import app.remote.AuthRepository
import app.remote.ListFetcher
import app.remote.PagedListFetcher
import app.remote.ProfileRepository
import com.dalvario.syrovio.data.remote.dto.CancelSubscriptionRequest
import com.dalvario.syrovio.data.remote.dto.LoginRequest
import com.dalvario.syrovio.data.remote.dto.MediaRequestCreate
import com.dalvario.syrovio.data.remote.dto.ReferralSourceRequest
import androidx.compose.material3.TooltipState
import com.dalvario.syrovio.scoring.local.AudioScoringContinuation
import kotlinx.coroutines.withTimeout

/**
 * Runs one of several suspend bodies chosen by branch; source, first and second are cast per
 * branch, so a wrong argument type throws ClassCastException.
 */
class ApiCoroutine(
    val branch: Int,
    val source: Any?,
    val first: Any?,
    val second: Any?,
) {
    suspend fun run(): Any? {
        // Branches 0, 2, 4 and the timeout branch return Unit and drop any call result; branches 1
        // and 3 return the API call's result.
        return when (branch) {
            0 -> {
                val continuation = source as AudioScoringContinuation
                continuation.h(first)
                val callback = second as Function4<Any?, Any?, Any?, Any?, Any?>
                SuspendRunner.f(InnerBlock(continuation, 3), CallbackBlock(callback, continuation, null, 3))
                Unit
            }
            1 -> {
                val repo = source as AuthRepository
                with(repo) {
                    with(api) {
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
                        // The last three arguments are constants, identical on every report.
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
                val ui = second as MutatePriority
                val call = first as ApiCallLambda
                val vm = source as TooltipState
                // Runs for at most 1.5 s, then dismisses unless user input is blocked.
                try {
                    withTimeout(1500L) {
                        call()
                    }
                } finally {
                    // The finally block also runs when the call throws or times out, so the
                    // exception still propagates after vm.dismiss().
                    if (ui != MutatePriority.PreventUserInput) vm.dismiss()
                }
                Unit
            }
        }
    }
}
