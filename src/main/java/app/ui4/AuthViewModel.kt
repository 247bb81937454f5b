package app.ui4

import androidx.lifecycle.ViewModel
import app.remote.AuthRepository

/**
 * Holds the AuthRepository for auth screens. ForgotPasswordContent passes this view model to
 * launchSend.
 */
class AuthViewModel(
    val authRepository: AuthRepository,
) : ViewModel()
