package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavHostController
import app.practice2.SearchScreen
import app.ui3.EmailGate
import app.mine.MineTabsScreen
import app.ui.ComposeSwitchLambda
import app.util.compose

/**
 * Destination content for the main tabs:
 *   kind 0 → search
 *   kind 1 → library
 *   other  → media requests, behind the email gate
 */
class TabContent(
    @JvmField val sharedGraph: NavigationAction,
    @JvmField val navController: NavHostController,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Parameter order is swapped from the primary constructor, and kind is fixed to 2 (media
     * requests).
     */
    constructor(navController: NavHostController, sharedGraph: NavigationAction) : this(
        sharedGraph = sharedGraph,
        navController = navController,
        kind = 2,
    )

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(22181875)
                val changed = composer.changedInstance(navController)
                var onOpenMediaRequestsValue = composer.rememberedValue()
                if (changed || onOpenMediaRequestsValue === Composer.Empty) {
                    // Search receives NavigateAction kind 5 (media requests). The library tab below
                    // uses NavigationAction kind 5 (paywall) instead, a different class despite the
                    // same number.
                    onOpenMediaRequestsValue = NavigateAction(navController, 5)
                    composer.updateRememberedValue(onOpenMediaRequestsValue)
                }
                val onOpenMediaRequests = onOpenMediaRequestsValue as () -> Unit
                composer.endReplaceGroup()
                composer.compose { SearchScreen(sharedGraph, onOpenMediaRequests) }
            }
            1 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(22191110)
                // Rebuilt only when changedInstance reports navController as changed or the stored
                // value is the Composer.Empty sentinel.
                val changed = composer.changedInstance(navController)
                var onOpenPaywallValue = composer.rememberedValue()
                if (changed || onOpenPaywallValue === Composer.Empty) {
                    onOpenPaywallValue = NavigationAction(navController, 5)
                    composer.updateRememberedValue(onOpenPaywallValue)
                }
                val onOpenPaywall = onOpenPaywallValue as (Any?) -> Unit
                composer.endReplaceGroup()
                composer.compose { MineTabsScreen(sharedGraph, onOpenPaywall, null) }
            }
            else -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(22269951)
                val changed = composer.changedInstance(navController)
                var navigateBackValue = composer.rememberedValue()
                if (changed || navigateBackValue === Composer.Empty) {
                    // The gated content is ComposeSwitchLambda kind 2, and navigateBack is
                    // NavigateAction kind 12.
                    navigateBackValue = NavigateAction(navController, 12)
                    composer.updateRememberedValue(navigateBackValue)
                }
                val navigateBack = navigateBackValue as () -> Unit
                composer.endReplaceGroup()
                // fullScreen and the view model take their defaults.
                val gated = composableLambda(composer, -571851433, true, ComposeSwitchLambda(navController, sharedGraph, 2)) as @Composable () -> Unit
                composer.compose {
                    EmailGate(
                        onBack = navigateBack,
                        content = gated,
                    )
                }
            }
        }
        return Unit
    }
}
