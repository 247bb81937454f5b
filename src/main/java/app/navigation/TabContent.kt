package app.navigation

import app.practice2.SearchScreen
import app.gate.EmailGate
import app.mine.MineTabsScreen
import app.ui.ComposeSwitchLambda

/**
 * Destination content for the main tabs:
 *   kind 0 → search
 *   kind 1 → library
 *   other  → media requests, behind the email gate
 */
class TabContent(
    @JvmField val sharedGraph: NavigationAction,
    @JvmField val navController: g7.e0_2,
    @JvmField val kind: Int,
) : ce.g_2 {

    /**
     * Parameter order is swapped from the primary constructor, and kind is fixed to 2 (media
     * requests).
     */
    constructor(navController: g7.e0_2, sharedGraph: NavigationAction) : this(
        sharedGraph = sharedGraph,
        navController = navController,
        kind = 2,
    )

    override fun e(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as d1.j0_2
                composer.W(22181875)
                val changed = composer.h(navController)
                var onPaywallValue = composer.L()
                if (changed || onPaywallValue === d1.m_2.a) {
                    // Search receives NavigateAction kind 5 as onPaywall. The library tab below
                    // uses NavigationAction kind 5 instead, a different class despite the same
                    // number.
                    onPaywallValue = NavigateAction(navController, 5)
                    composer.h0(onPaywallValue)
                }
                val onPaywall = onPaywallValue as ce.a_2
                composer.p(false)
                SearchScreen(sharedGraph, onPaywall, null, composer, 0)
            }
            1 -> {
                val composer = p2 as d1.j0_2
                composer.W(22191110)
                // Rebuilt only when composer.h reports navController as changed or the stored
                // value is the d1.m_2.a sentinel.
                val changed = composer.h(navController)
                var onSearchClickValue = composer.L()
                if (changed || onSearchClickValue === d1.m_2.a) {
                    onSearchClickValue = NavigationAction(navController, 5)
                    composer.h0(onSearchClickValue)
                }
                val onSearchClick = onSearchClickValue as ce.c_2
                composer.p(false)
                MineTabsScreen(sharedGraph, onSearchClick, null, composer, 0)
            }
            else -> {
                val composer = p2 as d1.j0_2
                composer.W(22269951)
                val changed = composer.h(navController)
                var navigateLoginValue = composer.L()
                if (changed || navigateLoginValue === d1.m_2.a) {
                    // The gated content is ComposeSwitchLambda kind 2, and navigateLogin is
                    // NavigateAction kind 12.
                    navigateLoginValue = NavigateAction(navController, 12)
                    composer.h0(navigateLoginValue)
                }
                val navigateLogin = navigateLoginValue as ce.a_2
                composer.p(false)
                EmailGate(
                    navigateLogin,
                    false,
                    null,
                    n1.k_2.d(-571851433, ComposeSwitchLambda(navController, sharedGraph, 2), composer),
                    composer,
                    3072,
                    6,
                )
            }
        }
        return Unit
    }
}
