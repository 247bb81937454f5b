// Credential Manager stand-in (not a test, no app logic): the phone's credential service on a phone without a Google
// account or saved sign-ins, so a sign-in request ends at once in "no credential". No token is ever made here; a test
// that needs a Google account hands in its own (app/auth/GoogleProvider). Installed for the start command and every
// test by src/test/resources/robolectric.properties.
package testing

import android.content.Context
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = CredentialManager::class, minSdk = 34)
class NoGoogleAccount {
    @Implementation
    fun getCredential(context: Context, request: GetCredentialRequest, cancel: CancellationSignal?, executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) =
        executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available")) }
}
