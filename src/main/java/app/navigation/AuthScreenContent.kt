package app.navigation

import app.login.AuthNavigation
import app.screens.InviteRoute
import app.ui.DispatchingAction

/**
 * Destination content of the auth graph: kind 0 shows the login screen,
 * any other kind the sign-up screen.
 */
class AuthScreenContent(
    @JvmField val navController: g7.e0_2,
    @JvmField val outerModalSlot: DispatchingAction,
    @JvmField val kind: Int,
) : ce.g_2 {

    override fun e(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                // Both kinds obtain their view model the same way, from the back-stack entry and
                // navController.
                val authViewModel = obtainAuthViewModel(entry, navController, composer)
                // Each callback below is rebuilt only when composer.h reports navController as
                // changed or the stored value is the d1.m_2.a sentinel. Otherwise the stored
                // instance is reused.
                composer.W(22105196)
                val loginChanged = composer.h(navController)
                var loginValue = composer.L()
                val empty = d1.m_2.a
                if (loginChanged || loginValue === empty) {
                    loginValue = NavigateAction(navController, 0)
                    composer.h0(loginValue)
                }
                val navigateLogin = loginValue as ce.a_2
                composer.p(false)
                composer.W(22108532)
                val signUpChanged = composer.h(navController)
                var signUpValue = composer.L()
                if (signUpChanged || signUpValue === empty) {
                    signUpValue = NavigateAction(navController, 1)
                    composer.h0(signUpValue)
                }
                val navigateSignUp = signUpValue as ce.a_2
                composer.p(false)
                composer.W(22112134)
                val forgotPasswordChanged = composer.h(navController)
                var forgotPasswordValue = composer.L()
                if (forgotPasswordChanged || forgotPasswordValue === empty) {
                    forgotPasswordValue = NavigationAction(navController, 3)
                    composer.h0(forgotPasswordValue)
                }
                // The forgot-password callback is a NavigationAction, cast to ce.c_2. The other
                // two are NavigateAction, cast to ce.a_2. A stored value of the wrong type would
                // make the cast throw.
                val navigateForgotPassword = forgotPasswordValue as ce.c_2
                composer.p(false)
                // outerModalSlot is the shared callback handed in by AppNavGraph kind 1.
                AuthNavigation(outerModalSlot, navigateLogin, navigateSignUp, navigateForgotPassword, authViewModel, composer, 0)
            }

            else -> {
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                val accountScreenViewModel = obtainAuthViewModel(entry, navController, composer)
                composer.W(22127142)
                val backChanged = composer.h(navController)
                var backValue = composer.L()
                val empty = d1.m_2.a
                if (backChanged || backValue === empty) {
                    // Sign-up uses NavigationAction kind 4 for back and NavigateAction kind 2 for
                    // the refresh callback.
                    backValue = NavigationAction(navController, 4)
                    composer.h0(backValue)
                }
                val navigateBack = backValue as ce.c_2
                composer.p(false)
                composer.W(22131007)
                val refreshChanged = composer.h(navController)
                var refreshValue = composer.L()
                if (refreshChanged || refreshValue === empty) {
                    refreshValue = NavigateAction(navController, 2)
                    composer.h0(refreshValue)
                }
                val refreshForEmailChange = refreshValue as ce.a_2
                composer.p(false)
                InviteRoute(outerModalSlot, navigateBack, refreshForEmailChange, accountScreenViewModel, composer, 0)
            }
        }
        return Unit
    }
}
