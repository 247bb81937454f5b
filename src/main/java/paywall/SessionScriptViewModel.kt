/*
 * Gives the billing WebView a script that stores the user's session tokens, which are read from
 * the encrypted token store.
 */
package paywall

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.json.JSONObject
import app.security.EncryptedTokenStore

@HiltViewModel
class SessionScriptViewModel @Inject constructor(
    private val tokenStore: EncryptedTokenStore,
): ViewModel() {

    // Script that seeds the web app's localStorage with the current session tokens.
    fun buildSessionScript(): String? {
        // With no access token there is no script, so the caller injects nothing.
        val accessToken = tokenStore.getAccessToken() ?: return null
        val refreshToken =
            tokenStore.storage.getString("refresh_token", null).orEmpty()
        val sessionJson = JSONObject().apply {
            put("access_token", accessToken)
            put("refresh_token", refreshToken)
        }.toString()

        // quote wraps the JSON in an escaped string literal, so setItem receives it as one string
        // value.
        val escaped = JSONObject.quote(sessionJson)
        return "window.localStorage.setItem('syrovio.session.v1', $escaped);"
    }
}
