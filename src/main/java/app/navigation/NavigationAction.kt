/*
 * Applies one navigation step to a NavHostController, chosen by variant, and casts value to
 * whatever that step needs. Variants 0 and 1 fill in a NavOptionsBuilder, while the rest navigate
 * to string routes built from value. A value of the wrong type throws ClassCastException.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.billing.Tier

class NavigationAction(
    private val navController: NavHostController,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val builder = value as NavOptionsBuilder
                // Pops to the start destination, saving the popped state; inclusive stays false.
                builder.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }

            1 -> {
                val builder = value as NavOptionsBuilder
                // Popping up to the graph's own id inclusively clears the whole back stack before
                // the new destination is pushed.
                val id: Int = navController.graph.id
                builder.popUpTo(id) { inclusive = true }
            }

            2 -> {
                val mediaId = value as String
                navController.navigate("media/" + mediaId)
            }

            3 -> {
                val email = value as String
                navController.navigate("email_verification/" + Uri.encode(email))
            }

            4 -> {
                val email = value as String
                navController.navigate("email_verification/" + Uri.encode(email))
            }

            5 -> {
                val tier = value as Tier?
                val name: String? = tier?.name
                // A null tier gives the plain paywall route, and a tier named X gives
                // paywall?focusTier=X.
                navController.navigate(if (name != null) "paywall?focusTier=" + name else "paywall")
            }

            6 -> {
                val email = value as String
                // The email is encoded, so "a+b@c" becomes "a%2Bb%40c".
                navController.navigate("account_verify_email/" + Uri.encode(email))
            }

            else -> {
                val practiceId = value as String
                // launchSingleTop avoids stacking a second copy when that practice route is
                // already on top.
                navController.navigate("practice/" + practiceId) { launchSingleTop = true }
            }
        }
    }
}
