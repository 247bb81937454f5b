/*
 * Navigation destination content that always shows ReportScreen with a null argument, ignoring the
 * animation scope, the back stack entry and the changed flags.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.report.ReportScreen
import app.util.compose

object RouteScreen : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        composer.compose { ReportScreen(null) }
    }
}
