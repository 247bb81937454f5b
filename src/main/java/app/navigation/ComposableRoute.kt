package app.navigation

import app.billing.Tier
import app.gate.EmailGate
import app.password.ForgotPasswordScreen
import app.screens.VerifiedGate
import app.ui.DispatchingAction
import paywall.PaywallSheet

/**
 * Destination content for single routes:
 *   kind 0 → forgot password
 *   kind 1 → paywall, with the optional "focusTier" argument
 *   kind 2 → account email verification
 *   kind 3 → media, behind the email gate
 *   kind 4 → practice, behind the email gate
 *   other  → email verification after sign-up; [navController] then holds the auth callback
 */
class ComposableRoute(@JvmField val kind: Int, @JvmField val navController: Any) : ce.g_2 {

    override fun e(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as d1.j0_2
                composer.W(22139103)
                // navController is typed Any because the other kind stores a DispatchingAction
                // here. Each branch's cast only holds for the kind AppNavGraph pairs with it.
                val controller = navController as g7.e0_2
                val changed = composer.h(controller)
                var onBackValue = composer.L()
                if (changed || onBackValue === d1.m_2.a) {
                    onBackValue = NavigateAction(controller, 3)
                    composer.h0(onBackValue)
                }
                val onBack = onBackValue as ce.a_2
                composer.p(false)
                ForgotPasswordScreen(onBack, null, composer, 0)
            }
            1 -> {
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                val controller = navController as g7.e0_2
                // an unknown tier name leaves the tier unset
                val focusTier = entry.b()?.getString("focusTier")?.let { tierName ->
                    runCatching { Tier.valueOf(tierName) }.getOrNull()
                }
                composer.W(22297247)
                val changed = composer.h(controller)
                var onDismissValue = composer.L()
                if (changed || onDismissValue === d1.m_2.a) {
                    onDismissValue = NavigateAction(controller, 4)
                    composer.h0(onDismissValue)
                }
                val onDismiss = onDismissValue as ce.a_2
                composer.p(false)
                // A null focusTier is passed through unchanged.
                PaywallSheet(onDismiss, focusTier, composer, 0, 0)
            }
            2 -> {
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                val controller = navController as g7.e0_2
                // A missing bundle or email argument becomes an empty string, which still reaches
                // VerifiedGate.
                val email = entry.b()?.getString("email") ?: ""
                composer.W(22220863)
                val backChanged = composer.h(controller)
                var onBackValue = composer.L()
                val empty = d1.m_2.a
                if (backChanged || onBackValue === empty) {
                    onBackValue = NavigateAction(controller, 6)
                    composer.h0(onBackValue)
                }
                val onBack = onBackValue as ce.a_2
                composer.p(false)
                composer.W(22223263)
                val signInChanged = composer.h(controller)
                var onNavigateToSignInValue = composer.L()
                if (signInChanged || onNavigateToSignInValue === empty) {
                    onNavigateToSignInValue = NavigateAction(controller, 7)
                    composer.h0(onNavigateToSignInValue)
                }
                val onNavigateToSignIn = onNavigateToSignInValue as ce.a_2
                composer.p(false)
                // Back uses NavigateAction kind 6 and sign-in uses kind 7, each rebuilt only on a
                // navController change or the empty sentinel.
                VerifiedGate(email, onBack, onNavigateToSignIn, null, composer, 0)
            }
            3 -> {
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                val controller = navController as g7.e0_2
                // A missing mediaId becomes "", and that value is what AuthButtonsLambda receives.
                val mediaId = entry.b()?.getString("mediaId") ?: ""
                composer.W(22233727)
                val changed = composer.h(controller)
                var navigateLoginValue = composer.L()
                if (changed || navigateLoginValue === d1.m_2.a) {
                    navigateLoginValue = NavigateAction(controller, 8)
                    composer.h0(navigateLoginValue)
                }
                val navigateLogin = navigateLoginValue as ce.a_2
                composer.p(false)
                // Kinds 3 and 4 differ only in the NavigateAction kind (8 versus 10) and the
                // AuthButtonsLambda kind (0 versus 1).
                EmailGate(
                    navigateLogin,
                    false,
                    null,
                    n1.k_2.d(936197145, AuthButtonsLambda(mediaId, controller, 0), composer),
                    composer,
                    3072,
                    6,
                )
            }
            4 -> {
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                val controller = navController as g7.e0_2
                val mediaId = entry.b()?.getString("mediaId") ?: ""
                composer.W(22255583)
                val changed = composer.h(controller)
                var navigateLoginValue = composer.L()
                if (changed || navigateLoginValue === d1.m_2.a) {
                    navigateLoginValue = NavigateAction(controller, 10)
                    composer.h0(navigateLoginValue)
                }
                val navigateLogin = navigateLoginValue as ce.a_2
                composer.p(false)
                EmailGate(
                    navigateLogin,
                    false,
                    null,
                    n1.k_2.d(182172856, AuthButtonsLambda(mediaId, controller, 1), composer),
                    composer,
                    3072,
                    6,
                )
            }
            else -> {
                // No cached callback is built here. The DispatchingAction was created once in
                // AppNavGraph kind 1.
                val entry = p1 as g7.j_2
                val composer = p2 as d1.j0_2
                val email = entry.b()?.getString("email") ?: ""
                // The same callback is passed both as back and as sign-in.
                val onAuthenticated = navController as DispatchingAction
                VerifiedGate(email, onAuthenticated, onAuthenticated, null, composer, 0)
            }
        }
        return Unit
    }
}
