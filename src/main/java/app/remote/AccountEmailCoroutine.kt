/*
 * Adds AuthRepository extensions that wrap inputs in request objects and forward them to its api.
 */
package app.remote

import com.dalvario.syrovio.data.remote.dto.PasswordResetRequest
import com.dalvario.syrovio.data.remote.dto.VerifyEmailRequest

/** Requests account password reset. */
suspend fun AuthRepository.requestPasswordReset(email: String) {
    // Surrounding whitespace is trimmed from the email, unlike the verification token.
    api.requestPasswordReset(PasswordResetRequest(email.trim()))
}

/** Verifies an email address. */
suspend fun AuthRepository.verifyEmail(token: String) {
    api.verifyEmail(VerifyEmailRequest(token))
}
