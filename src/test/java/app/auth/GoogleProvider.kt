package app.auth

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.test.core.app.ApplicationProvider
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/**
 * The test's Google account: a credential provider the real Credential Manager finds in the app's package
 * (as it finds Play services' one on a phone), handing out an ID token for [email]. The phone's credential service
 * (testing/NoGoogleAccount, which has no account) is switched off for it, so the manager asks the package's providers.
 */
class GoogleProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    companion object {
        var email: String? = null

        /** Offers a Google account with [address] to the app from now on. */
        fun install(address: String) {
            email = address
            ShadowServiceManager.setServiceAvailability("credential", false)
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = context.packageName
                name = GoogleProvider::class.java.name
                metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", GoogleProvider::class.java.name) }
            })
        }

        private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        fun idToken(address: String) = b64("{\"alg\":\"none\"}") + "." + b64("{\"email\":\"$address\",\"name\":\"Test\"}") + ".sig"
    }

    override fun isAvailableOnDevice() = email != null

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val credential = GoogleIdTokenCredential.Builder().setId(email!!).setIdToken(idToken(email!!)).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = throw UnsupportedOperationException()

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = throw UnsupportedOperationException()
}
