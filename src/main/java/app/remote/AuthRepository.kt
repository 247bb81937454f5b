/*
 * Each method gets AuthTokens through apiCall, using the injected Gson. The tokens are stored in
 * tokenStore only after that call returns. The two consent methods then remove "pending_code" from
 * the referral validator's prefs, so a stored code is cleared once tokens are saved.
 * submitNewsConsent calls api.oauthGoogle directly, while the other two build their call from
 * helper objects.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.GoogleOAuthRequest
import com.dalvario.syrovio.data.remote.dto.AuthTokens
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import app.security.EncryptedTokenStore
import app.ui.ApiCoroutine
import app.security.ReferralCodeValidator

class AuthRepository(
    val api: ApiService,
    val tokenStore: EncryptedTokenStore,
    private val referralIntent: ReferralCodeValidator,
    private val gson: Gson
) {
    suspend fun signIn(email: String, password: String) {
        val response = apiCall(gson) { ApiCoroutine(1, this, email, password).run() as AuthTokens }
        tokenStore.saveTokens(response.accessToken, response.refreshToken)
    }

    suspend fun submitNewsConsent(
        email: String,
        referralCode: String?,
        request: NewsConsentRequest
    ) {
        // A code that trims to empty counts as absent: "  " becomes "" and then null, so the
        // stored pending_code is sent instead; " AB12 " is sent as "AB12".
        val normalizedCode = referralCode?.trim()?.ifEmpty { null }
            ?: referralIntent.prefs.getString("pending_code", null)
        val response = apiCall(gson) {
            api.oauthGoogle(
                GoogleOAuthRequest(
                idToken = email,
                referralCode = normalizedCode,
                newsConsent = request
            ))
        }
        tokenStore.saveTokens(response.accessToken, response.refreshToken)
        // If apiCall throws, this line is never reached and the pending code stays in prefs for a
        // later attempt.
        referralIntent.prefs.edit().remove("pending_code").apply()
    }

    suspend fun submitNewsConsentWithReferral(
        email: String,
        password: String,
        referralCode: String?,
        request: NewsConsentRequest
    ) {
        // There is no fallback to the stored pending code here, but it is still removed once the
        // tokens are saved.
        val normalizedCode = referralCode?.trim()?.ifEmpty { null }
        val response = apiCall(gson) { SignupLambda(this, email, password, normalizedCode, request)() as AuthTokens }
        tokenStore.saveTokens(response.accessToken, response.refreshToken)
        referralIntent.prefs.edit().remove("pending_code").apply()
    }
}
