package app.ui4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.GoogleSignInClient
import app.remote.AuthRepository
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the AuthRepository for auth screens. ForgotPasswordContent passes this view model to
 * launchSend.
 */
class AuthViewModel(
    val authRepository: AuthRepository,
) : ViewModel() {

    val formState = MutableStateFlow(AuthFormState())

    /** True once a sign-in (email or Google) has stored the session tokens. */
    val signedInState = MutableStateFlow(false)

    /** The address an email sign-up was made with, to be verified next. */
    val signedUpEmail = MutableStateFlow<String?>(null)

    val googleSignInClient = GoogleSignInClient()

    // Each setter clears the error, so a stale message disappears once the user edits a value.
    fun setEmail(value: String) = formState.update { it.copy(email = value, errorMessage = null) }

    fun setPassword(value: String) = formState.update { it.copy(password = value, errorMessage = null) }

    fun setConfirmPassword(value: String) = formState.update { it.copy(confirmPassword = value, errorMessage = null) }

    fun setReferralCode(value: String) = formState.update { it.copy(referralCode = value, errorMessage = null) }

    fun setNewsConsent(value: Boolean) = formState.update { it.copy(newsConsent = value) }

    fun setPromotionsConsent(value: Boolean) = formState.update { it.copy(promotionsConsent = value) }

    fun toggleTerms() = formState.update { it.copy(termsAccepted = !it.termsAccepted) }

    /** Email sign-in; the tokens are stored by the repository. */
    fun signIn() {
        val form = formState.value
        runAction {
            authRepository.signIn(form.email.trim(), form.password)
            signedInState.value = true
        }
    }

    /** Email sign-up with the consent choices; the address is verified next. */
    fun signup() {
        val form = formState.value
        runAction {
            authRepository.submitNewsConsentWithReferral(
                form.email.trim(), form.password, form.referralCode,
                NewsConsentRequest(form.newsConsent, form.newsConsent, if (form.showPromotions) form.promotionsConsent else form.newsConsent, "2026-10"),
            )
            signedUpEmail.value = form.email.trim()
        }
    }

    /** Google sign-in through the Credential Manager. */
    fun signInWithProvider(context: Context) = ActivityContextAction(0, this, context).invoke()

    /**
     * Runs one auth call at a time: the form shows loading meanwhile, and a failure's message
     * afterwards.
     */
    fun runAction(block: suspend () -> Unit) {
        if (formState.value.isLoading) return
        formState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                block()
                formState.update { it.copy(isLoading = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                formState.update { it.copy(isLoading = false, errorMessage = e.message ?: e.toString()) }
            }
        }
    }
}

/** The same view model under the name some callers use. */
typealias AuthViewModel2 = AuthViewModel
