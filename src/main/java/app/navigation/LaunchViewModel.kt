package app.navigation

import androidx.lifecycle.ViewModel
import app.remote.Authenticated
import app.remote.SessionManager
import app.security.ReferralCodeValidator

/**
 * Root-screen ViewModel that exposes the session state flows and the pending
 * deep link, and forwards search intents to the [StateHolder] router.
 */
class LaunchViewModel(
    @JvmField val sessionManager: SessionManager,
    val deepLinkRouter: DeepLinkRouter,
    val referralIntent: ReferralCodeValidator,
    val appRouter: StateHolder,
) : ViewModel() {

    val authState = sessionManager.sessionStateFlow
    val profileState = sessionManager.needsOnboardingFlow
    val subscriptionState = sessionManager.upgradeStateFlow
    val deepLinkState = deepLinkRouter.intents

    // Taken once, when the ViewModel is created.
    val isSignedIn: Boolean = authState.value is Authenticated

    fun dismissUpdate() {
        // With no update state there is nothing to dismiss, so nothing is written.
        val update = sessionManager.upgradeState.value ?: return
        // persist dismissed version so we don't show the same version again
        sessionManager.preferences.edit()
            .putString("dismissed_update_version", update.latestVersion)
            .apply()
        // Nulling the state hides the prompt for this session; the stored version covers later
        // ones.
        sessionManager.upgradeState.value = null
    }

    fun navigate(intent: SearchIntent) {
        // Overwrites any intent not yet consumed, so only the latest is kept.
        appRouter._auth.value = intent
    }
}
