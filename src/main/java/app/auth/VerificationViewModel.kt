/*
 * Runs the email-code screen through one state flow. setCode cleans the typed input and starts
 * verify once six digits are in. verify sends the code, marks the state verified and then syncs
 * the profile. resend asks for a new code and clears the field. Each action sets a busy flag
 * before its request, so repeat calls are ignored while it runs, and any failure other than
 * cancellation becomes the error text.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.AuthRepository
import app.remote.ProfileSyncer
import app.remote.verifyEmail
import app.ui4.VerificationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The emailed-code check: confirms the code, then refreshes the profile so the gate opens. */
class VerificationViewModel(
    val authRepository: AuthRepository,
    val userStore: ProfileSyncer,
) : ViewModel() {

    val state = MutableStateFlow(VerificationState())

    /** Keeps only digits, at most six; a full code is checked at once. */
    fun setCode(code: String) {
        // Only digits are kept, up to six. For example, "12-34 56 7" becomes "123456" and triggers
        // the check.
        val value = code.filter { it.isDigit() }.take(6)
        state.update { it.copy(code = value, error = null) }
        if (value.length == 6) verify()
    }

    fun verify() {
        val current = state.value
        // A repeat call does nothing while a check is running or once one has passed, so a sixth
        // digit typed during a check starts no second request.
        if (current.verifying || current.verified) return
        state.update { it.copy(verifying = true, error = null) }
        viewModelScope.launch {
            try {
                authRepository.verifyEmail(current.code)
                state.update { it.copy(verifying = false, verified = true) }
                // Verified is set before the profile sync. A sync failure therefore lands in the
                // handler below, which clears verifying and sets an error while verified stays
                // true.
                userStore.syncProfile()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops normally instead of showing an
                // error.
                throw e
            } catch (e: Exception) {
                state.update { it.copy(verifying = false, error = e.message ?: e.toString()) }
            }
        }
    }

    /** Asks the server for a new code. */
    fun resend() {
        if (state.value.resending) return
        state.update { it.copy(resending = true, error = null) }
        viewModelScope.launch {
            try {
                authRepository.api.requestEmailVerification()
                state.update { it.copy(resending = false, code = "") }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update { it.copy(resending = false, error = e.message ?: e.toString()) }
            }
        }
    }
}
