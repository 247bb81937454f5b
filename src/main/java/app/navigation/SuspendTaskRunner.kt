package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.remote.AuthState
import app.remote.Unauthenticated
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a signed-out user who is on a route outside [authRoutes] to the auth graph.
 */
class SuspendTaskRunner(
    private val currentRoute: String?,
    private val navigator: NavHostController,
    private val sessionState: State<AuthState>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (sessionState.value is Unauthenticated) {
            val route = currentRoute
            // A null route never redirects, and routes in authRoutes stay reachable while signed out.
            if (route != null && route !in authRoutes) {
                navigator.navigate("auth_graph") {
                    // Popping the whole graph leaves auth_graph alone on the stack, so back cannot
                    // return to the page just left.
                    popUpTo(navigator.graph.id) { inclusive = true }
                }
            }
        }
    }
}
