/*
 * Draws one bar item per TopLevelDestination entry in the caller's row and marks as selected the
 * item whose route exactly equals currentRoute, so a null route, or one that matches no
 * destination, selects none. Tapping an item navigates to its route with the shared tab-switch
 * options below.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.ui.theme.Palette

/** One item per top-level destination; the item for [currentRoute] is selected. */
@Composable
fun RowScope.NavBarContent(
    currentRoute: String?,
    navigator: NavHostController,
) {
    for (destination in TopLevelDestination.entries) {
        val selected = currentRoute == destination.route
        val label = stringResource(destination.labelRes)
        NavigationBarItem(
            selected = selected,
            onClick = {
                navigator.navigate(destination.route) {
                    // Popping to the start destination with saveState, together with
                    // launchSingleTop and restoreState, stops repeated taps from stacking copies
                    // of a destination and brings back the tab's saved stack.
                    popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            },
            icon = { Icon(destination.icon, contentDescription = label) },
            label = { Text(label) },
            alwaysShowLabel = false,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = Palette.accent,
                selectedTextColor = Palette.accent,
                indicatorColor = Color.Transparent,
                unselectedIconColor = Palette.textMuted,
                unselectedTextColor = Palette.textMuted,
            ),
        )
    }
}
