/*
 * Declares the five bottom-bar tabs, each pairing a route string with a label string resource and
 * a filled material icon; declaration order gives the bar order and each entry's ordinal.
 */
package app.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.ui.graphics.vector.ImageVector
import com.dalvario.syrovio.android.R

/** The bottom-bar tabs in bar order (the routes of [mainTabRoutes]). */
enum class TopLevelDestination(val route: String, @StringRes val labelRes: Int, val icon: ImageVector) {
    /**
     * Each route string is distinct, so a route matches at most one entry.
     */
    HOME("home", R.string.nav_home, Icons.Filled.Home),
    SEARCH("search", R.string.nav_search, Icons.Filled.Search),
    LIBRARY("library", R.string.nav_library, Icons.Filled.VideoLibrary),
    REPORT("report", R.string.nav_report, Icons.Filled.BarChart),
    ACCOUNT("account", R.string.nav_account, Icons.Filled.Person),
}
