/*
 * Supplies the destination content for the login and sign-up routes of the auth graph, which
 * AppNavGraph builds with one shared DispatchingAction. Each call reads its arguments as the back
 * stack entry and the Composer and gets a view model through obtainAuthViewModel. It then
 * remembers its navigation callbacks in separate replace groups before composing the screen. The
 * callbacks are NavigateAction or NavigationAction instances over the same navController, so they
 * stay the same across recompositions until that controller instance changes.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.login.AuthNavigation
import app.screens.InviteRoute
import app.ui.DispatchingAction
import app.util.compose

/**
 * Destination content of the auth graph: kind 0 shows the login screen,
 * any other kind the sign-up screen.
 */
class AuthScreenContent(
    @JvmField val navController: NavHostController,
    @JvmField val outerModalSlot: DispatchingAction,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * p1 must be the NavBackStackEntry and p2 the Composer, or the casts throw; neither branch
     * reads p0 or p3.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                // The view model is fetched before any replace group opens and is passed unchanged
                // to AuthNavigation.
                val authViewModel = obtainAuthViewModel(entry, navController, composer)
                // Each callback below is rebuilt only when changedInstance reports navController as
                // changed or the stored value is the Composer.Empty sentinel. Otherwise the stored
                // instance is reused.
                composer.startReplaceGroup(22105196)
                val signUpChanged = composer.changedInstance(navController)
                var signUpValue = composer.rememberedValue()
                val empty = Composer.Empty
                if (signUpChanged || signUpValue === empty) {
                    signUpValue = NavigateAction(navController, 0)
                    composer.updateRememberedValue(signUpValue)
                }
                val navigateSignUp = signUpValue as () -> Unit
                composer.endReplaceGroup()
                // Each callback sits in its own replace group, so the three rememberedValue reads
                // use separate slots in a fixed order; reordering or dropping a group would hand
                // one callback's stored value to another callback's cast.
                composer.startReplaceGroup(22108532)
                val forgotPasswordChanged = composer.changedInstance(navController)
                var forgotPasswordValue = composer.rememberedValue()
                if (forgotPasswordChanged || forgotPasswordValue === empty) {
                    forgotPasswordValue = NavigateAction(navController, 1)
                    composer.updateRememberedValue(forgotPasswordValue)
                }
                val navigateForgotPassword = forgotPasswordValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(22112134)
                val verifyEmailChanged = composer.changedInstance(navController)
                var verifyEmailValue = composer.rememberedValue()
                if (verifyEmailChanged || verifyEmailValue === empty) {
                    verifyEmailValue = NavigationAction(navController, 3)
                    composer.updateRememberedValue(verifyEmailValue)
                }
                // The email-verification callback is a NavigationAction, cast to a one-argument
                // function. The other two are NavigateAction, cast to () -> Unit. A stored value of
                // the wrong type would make the cast throw.
                val navigateEmailVerification = verifyEmailValue as (String) -> Unit
                composer.endReplaceGroup()
                // outerModalSlot is the DispatchingAction kind 2 that AppNavGraph also passes to
                // the email-verification route, so login shares its completion action with that
                // route.
                composer.compose { AuthNavigation(outerModalSlot, navigateSignUp, navigateForgotPassword, navigateEmailVerification, authViewModel) }
            }

            else -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val accountScreenViewModel = obtainAuthViewModel(entry, navController, composer)
                composer.startReplaceGroup(22127142)
                val verifyEmailChanged = composer.changedInstance(navController)
                var verifyEmailValue = composer.rememberedValue()
                val empty = Composer.Empty
                if (verifyEmailChanged || verifyEmailValue === empty) {
                    // Sign-up uses NavigationAction kind 4 to open email verification and
                    // NavigateAction kind 2 for back.
                    verifyEmailValue = NavigationAction(navController, 4)
                    composer.updateRememberedValue(verifyEmailValue)
                }
                val navigateEmailVerification = verifyEmailValue as (String) -> Unit
                composer.endReplaceGroup()
                // Back lives in a second group after the verification group; kept in this order,
                // each read finds the value that the same group stored on the previous pass.
                composer.startReplaceGroup(22131007)
                val backChanged = composer.changedInstance(navController)
                var backValue = composer.rememberedValue()
                if (backChanged || backValue === empty) {
                    backValue = NavigateAction(navController, 2)
                    composer.updateRememberedValue(backValue)
                }
                val navigateBack = backValue as () -> Unit
                composer.endReplaceGroup()
                // The sign-up screen is InviteRoute, which takes the shared completion action, the
                // verification and back callbacks, and the view model.
                composer.compose { InviteRoute(outerModalSlot, navigateEmailVerification, navigateBack, accountScreenViewModel) }
            }
        }
        return Unit
    }
}
