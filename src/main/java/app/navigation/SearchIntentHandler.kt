/*
 * Acts on the deep link held in the intent state, using its type and the current auth state to
 * decide whether to consume it now or leave it for a later call. Each case that acts clears the
 * router's pendingIntent before navigating, so the same link is not followed twice. Media,
 * category and tag links that arrive while the user is signed out stay pending until handle runs
 * again with an Authenticated state. Category and tag links pass through LaunchViewModel.navigate,
 * which stores the SearchIntent in the app router before the search screen opens.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.remote.AuthState
import app.remote.Authenticated
import app.security.ReferralCodeValidator

/**
 * SearchIntentHandler
 *
 * Consumes the pending deep link: a referral link stores its code and opens
 * sign-up for a signed-out user; media, category and tag links are only
 * followed once the user is signed in. Category and tag links hand a
 * [SearchIntent] to the app router and open the search screen.
 */
class SearchIntentHandler(
    private val viewModel: LaunchViewModel,
    private val currentRoute: String?,
    private val navigator: NavHostController,
    private val intent: State<DeepLinkIntent?>,
    private val authState: State<AuthState>,
) {
    suspend fun handle() {
        val deepLinkRouter = viewModel.deepLinkRouter
        val intent1 = intent.value ?: return
        val authState1 = authState.value
        val isAuthed1 = authState1 is Authenticated
        when (intent1) {
            is ReferralKey -> {
                val referralIntent = viewModel.referralIntent
                // Referral links are consumed whatever the auth state. A code that normalizeCode
                // turns into null is not stored, but the link is still cleared.
                val code = ReferralCodeValidator.normalizeCode(intent1.code)
                if (code != null) {
                    referralIntent.prefs.edit().putString("pending_code", code).apply()
                }
                deepLinkRouter.pendingIntent.value = null
                // A signed-in user stays where they are, and the route check keeps sign_up from
                // being pushed on top of itself.
                if (!isAuthed1 && currentRoute != "sign_up") navigator.navigate("sign_up")
            }
            is MediaKey -> {
                if (isAuthed1) {
                    deepLinkRouter.pendingIntent.value = null
                    navigator.navigate("media/${intent1.mediaId}")
                }
            }
            is CategoryKey -> {
                if (isAuthed1) {
                    deepLinkRouter.pendingIntent.value = null
                    viewModel.navigate(SearchIntent(facet = SearchFacet.CATEGORY, category = intent1.slug))
                    navigator.navigate("search") {
                        popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            }
            is TagKey -> {
                if (isAuthed1) {
                    deepLinkRouter.pendingIntent.value = null
                    viewModel.navigate(SearchIntent(facet = SearchFacet.TAG, tag = intent1.slug))
                    navigator.navigate("search") {
                        popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            }
        }
    }
}
