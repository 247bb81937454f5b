package app.ui4

import android.content.Context
import androidx.lifecycle.ViewModel
import app.remote.HttpClientFactory
import app.remote.ProfileSyncer
import app.security.ReferralCodeValidator
import token.TokenProvider

/** Bound in the view-model component (ComponentProvider case 3); no screen asks for it. */
class AuthFlowViewModel(
    val userStore: ProfileSyncer,
    val tokenProvider: TokenProvider,
    val httpClientFactory: HttpClientFactory,
    val referralCodeValidator: ReferralCodeValidator,
    val context: Context,
) : ViewModel()
