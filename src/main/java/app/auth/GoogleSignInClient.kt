package app.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Gets a Google ID token through the Credential Manager. Without a Google account on the device
 * the manager throws, and the caller shows that error.
 */
class GoogleSignInClient(private val config: GoogleAuthConfig = GoogleAuthConfig()) {

    suspend fun fetchToken(context: Context): String {
        val option = GetGoogleIdOption.Builder()
            .setServerClientId(config.clientId)
            .setFilterByAuthorizedAccounts(false)
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        val credential = CredentialManager.create(context).getCredential(context, request).credential
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            return GoogleIdTokenCredential.createFrom(credential.data).idToken
        }
        throw AuthException("Unexpected credential type: " + credential.type)
    }
}
