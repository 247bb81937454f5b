package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.remote.requestPasswordReset
import app.ui4.AuthViewModel
import com.dalvario.syrovio.android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import paywall.CancelReason
import paywall.PurchaseViewModel
import kotlin.coroutines.Continuation

/**
 * The work app.ui4.LaunchAction starts. Kind 1 sends the password-reset link for the typed address
 * (or [key] when the field is blank): first is the Context, second the email, third the loading,
 * fourth the error and fifth the sent state. Any other kind cancels the plan for the reason in
 * first with the note [key]: second runs on success, third is the failure text, fourth the error
 * and fifth the loading state.
 */
@Suppress("UNCHECKED_CAST")
class SuspendingWork(
    val viewModel: ViewModel,
    val first: Any?,
    val key: String?,
    val second: Any?,
    val third: Any?,
    val fourth: MutableState<*>?,
    val fifth: MutableState<*>?,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val email = second as MutableState<String>
                val loading = third as MutableState<Boolean>
                val error = fourth as MutableState<String?>
                val sent = fifth as MutableState<Boolean>
                try {
                    (viewModel as AuthViewModel).authRepository.requestPasswordReset(email.value.ifBlank { key.orEmpty() }.trim())
                    sent.value = true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = (first as Context).getString(R.string.auth_forgot_send_error)
                } finally {
                    loading.value = false
                }
            }
            else -> {
                val error = fourth as MutableState<String?>
                val loading = fifth as MutableState<Boolean>
                val cancelled = (viewModel as PurchaseViewModel).cancelSubscription(first as CancelReason, key.orEmpty())
                loading.value = false
                if (cancelled) (second as () -> Unit)() else error.value = third as String?
            }
        }
    }
}
