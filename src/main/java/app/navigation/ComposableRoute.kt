/*
 * Supplies the destination content for single routes of both graphs, chosen by a kind number that
 * is fixed when AppNavGraph builds the route. The second constructor value is typed Any: kinds 0
 * to 4 cast it to a NavHostController, and the remaining kind casts it to a no-argument function,
 * so a mismatched pair throws ClassCastException at composition. Routes with path or query
 * arguments read them from the back stack entry's arguments bundle. Back and dismiss callbacks are
 * remembered per replace group, rebuilt only when the controller instance changes, and passed to
 * the screen or to EmailGate.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.billing.Tier
import app.ui3.EmailGate
import app.util.AppHelpers
import app.screens.VerifiedGate
import app.util.compose
import paywall.paywallScreen

/**
 * Destination content for single routes:
 *   kind 0 → forgot password
 *   kind 1 → paywall, with the optional "focusTier" argument
 *   kind 2 → account email verification
 *   kind 3 → media, behind the email gate
 *   kind 4 → practice, behind the email gate
 *   other  → email verification after sign-up; [navController] then holds the auth callback
 */
class ComposableRoute(@JvmField val kind: Int, @JvmField val navController: Any) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Every kind except 0 reads p1 as the NavBackStackEntry, and every kind reads p2 as the
     * Composer; no kind reads p0 or p3.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(22139103)
                val controller = navController as NavHostController
                val changed = composer.changedInstance(controller)
                var onBackValue = composer.rememberedValue()
                if (changed || onBackValue === Composer.Empty) {
                    onBackValue = NavigateAction(controller, 3)
                    composer.updateRememberedValue(onBackValue)
                }
                val onBack = onBackValue as () -> Unit
                composer.endReplaceGroup()
                // ForgotPasswordScreen is called directly with the composer and a zero changed
                // mask rather than through compose, with null as its second argument.
                AppHelpers.ForgotPasswordScreen(onBack, null, composer, 0)
            }
            1 -> {
                // Because AppNavGraph declares the query argument nullable, a plain "paywall"
                // route gives a null string and so a null tier; Enum.valueOf matches only an exact
                // constant name, so a name in different letter case also yields null.
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val controller = navController as NavHostController
                // an unknown tier name leaves the tier unset
                val focusTier = entry.arguments?.getString("focusTier")?.let { tierName ->
                    runCatching { Tier.valueOf(tierName) }.getOrNull()
                }
                composer.startReplaceGroup(22297247)
                val changed = composer.changedInstance(controller)
                var onDismissValue = composer.rememberedValue()
                if (changed || onDismissValue === Composer.Empty) {
                    onDismissValue = NavigateAction(controller, 4)
                    composer.updateRememberedValue(onDismissValue)
                }
                val onDismiss = onDismissValue as () -> Unit
                composer.endReplaceGroup()
                paywallScreen(onDismiss, focusTier, null, composer, 0)
            }
            2 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val controller = navController as NavHostController
                // A missing email argument becomes an empty string, and VerifiedGate receives it
                // as is.
                val email = entry.arguments?.getString("email") ?: ""
                composer.startReplaceGroup(22220863)
                val backChanged = composer.changedInstance(controller)
                var onBackValue = composer.rememberedValue()
                // One read of the Empty sentinel serves both groups below: back uses
                // NavigateAction kind 6 and sign-in uses kind 7, and each is rebuilt when the
                // controller changes.
                val empty = Composer.Empty
                if (backChanged || onBackValue === empty) {
                    onBackValue = NavigateAction(controller, 6)
                    composer.updateRememberedValue(onBackValue)
                }
                val onBack = onBackValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(22223263)
                val signInChanged = composer.changedInstance(controller)
                var onNavigateToSignInValue = composer.rememberedValue()
                if (signInChanged || onNavigateToSignInValue === empty) {
                    onNavigateToSignInValue = NavigateAction(controller, 7)
                    composer.updateRememberedValue(onNavigateToSignInValue)
                }
                val onNavigateToSignIn = onNavigateToSignInValue as () -> Unit
                composer.endReplaceGroup()
                composer.compose { VerifiedGate(email, onBack, onNavigateToSignIn, null) }
            }
            3 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val controller = navController as NavHostController
                // The media id is read as a string and goes only to AuthButtonsLambda, which
                // builds the gated content together with the controller.
                val mediaId = entry.arguments?.getString("mediaId") ?: ""
                composer.startReplaceGroup(22233727)
                val changed = composer.changedInstance(controller)
                var navigateBackValue = composer.rememberedValue()
                if (changed || navigateBackValue === Composer.Empty) {
                    navigateBackValue = NavigateAction(controller, 8)
                    composer.updateRememberedValue(navigateBackValue)
                }
                val navigateBack = navigateBackValue as () -> Unit
                composer.endReplaceGroup()
                // Kinds 3 and 4 differ only in the NavigateAction kind (8 versus 10) and the
                // AuthButtonsLambda kind (0 versus 1). fullScreen and the view model take their
                // defaults.
                val gated = composableLambda(composer, 936197145, true, AuthButtonsLambda(mediaId, controller, 0)) as @Composable () -> Unit
                composer.compose {
                    EmailGate(
                        onBack = navigateBack,
                        content = gated,
                    )
                }
            }
            4 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val controller = navController as NavHostController
                val mediaId = entry.arguments?.getString("mediaId") ?: ""
                composer.startReplaceGroup(22255583)
                val changed = composer.changedInstance(controller)
                var navigateBackValue = composer.rememberedValue()
                if (changed || navigateBackValue === Composer.Empty) {
                    navigateBackValue = NavigateAction(controller, 10)
                    composer.updateRememberedValue(navigateBackValue)
                }
                val navigateBack = navigateBackValue as () -> Unit
                composer.endReplaceGroup()
                // This branch uses its own key and AuthButtonsLambda kind 1, so the gated practice
                // content is kept apart from the media content of kind 3.
                val gated = composableLambda(composer, 182172856, true, AuthButtonsLambda(mediaId, controller, 1)) as @Composable () -> Unit
                composer.compose {
                    EmailGate(
                        onBack = navigateBack,
                        content = gated,
                    )
                }
            }
            else -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val email = entry.arguments?.getString("email") ?: ""
                // The stored value is the completion callback itself, fixed for this route
                // instance, so no remembered group is needed; passing it as both back and sign-in
                // makes either action run the same callback.
                val onAuthenticated = navController as () -> Unit
                composer.compose { VerifiedGate(email, onAuthenticated, onAuthenticated, null) }
            }
        }
        // Function4 must return a value, so every kind returns Unit.
        return Unit
    }
}
