/*
 * Sends a signup request through the repository's API, trimming whitespace from the email only;
 * password, name and consent pass unchanged, and name and consent may be null.
 */
package app.remote

import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import com.dalvario.syrovio.data.remote.dto.SignupRequest

internal class SignupLambda(
    private val repo: AuthRepository,
    private val email: String,
    private val password: String,
    private val name: String?,
    private val newsConsent: NewsConsentRequest?,
) {
    suspend operator fun invoke(): Any? {
        val cleanEmail = email.trim()
        return repo.api.signup(SignupRequest(cleanEmail, password, name, newsConsent))
    }
}
