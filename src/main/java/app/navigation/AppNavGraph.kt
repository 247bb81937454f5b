package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.ui.DispatchingAction

/**
 * Builds the navigation graphs.
 *
 * Kind 0 fills the NavHost with the auth graph and the main graph, kind 1 fills the
 * auth graph, kind 2 fills the main graph. Any other kind receives a home event,
 * hands it to the view model and opens the search destination.
 */
class AppNavGraph(
    @JvmField val viewModel: LaunchViewModel,
    @JvmField val navController: NavHostController,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 2, so an instance built this way always fills the main graph. The parameter
     * order is swapped from the primary constructor.
     */
    constructor(navController: NavHostController, viewModel: LaunchViewModel) : this(
        viewModel,
        navController,
        2,
    )

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p0 as NavGraphBuilder
                // The auth graph is added before the main graph. Each nested builder is a new
                // AppNavGraph sharing the same viewModel and navController.
                builder.navigation("login", "auth_graph", builder = AppNavGraph(viewModel, navController, 1) as NavGraphBuilder.() -> Unit)
                builder.navigation("home", "main_graph", builder = AppNavGraph(navController, viewModel) as NavGraphBuilder.() -> Unit)
            }
            1 -> {
                val builder = p0 as NavGraphBuilder
                // The login, sign_up and email_verification routes all share this one callback
                // instance.
                val onAuthenticated = DispatchingAction(2, viewModel, navController)
                builder.composable("login", content = route(600179200, AuthScreenContent(navController, onAuthenticated, 0)))
                builder.composable("sign_up", content = route(1814892841, AuthScreenContent(navController, onAuthenticated, 1)))
                builder.composable("forgot_password", content = route(-1747899000, ComposableRoute(0, navController)))
                builder.composable("email_verification/{email}", content = route(-1015723545, ComposableRoute(5, onAuthenticated)))
            }
            2 -> {
                val builder = p0 as NavGraphBuilder
                val navigationAction = NavigationAction(navController, 2)
                builder.composable("home", content = route(1171371945, MediaListContent(navigationAction, viewModel, navController)))
                builder.composable("search", content = route(280076434, TabContent(navigationAction, navController, 0)))
                builder.composable("library", content = route(-473947855, TabContent(navigationAction, navController, 1)))
                builder.composable("report", content = LambdaCache.cachedLambdaFirst.asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>())
                builder.composable("account", content = route(-1981996433, ContentLambda2(viewModel, navController, 0)))
                builder.composable("account_verify_email/{email}", content = route(1558946574, ComposableRoute(2, navController)))
                builder.composable("media/{mediaId}", content = route(804922285, ComposableRoute(3, navController)))
                builder.composable("practice/{mediaId}", content = route(50897996, ComposableRoute(4, navController)))
                builder.composable("media_requests", content = route(-703126293, TabContent(navController, navigationAction)))
                // A new argument list is built each time kind 2 runs.
                val paywallArguments = listOf(navArgument("focusTier") { type = NavType.StringType; nullable = true; defaultValue = null })
                // This is the only route with an argument list.
                builder.composable("paywall?focusTier={focusTier}", paywallArguments, content = route(-1457150582, ComposableRoute(1, navController)))
            }
            else -> {
                // Only kinds outside 0–2 reach here, such as kind 3 built by MediaListContent. p0
                // must be a SearchIntent or the cast throws.
                val event = p0 as SearchIntent
                viewModel.navigate(event)
                // the route set is read here and its value discarded
                mainTabRoutes
                // Runs after the view model has been given the event.
                navController.navigate("search", NavigationAction(navController, 0) as NavOptionsBuilder.() -> Unit)
            }
        }
        return Unit
    }
}

/** The destination content of one route, as the composable lambda navigation-compose expects. */
private fun route(key: Int, block: Any) =
    composableLambdaInstance(key, true, block).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()

/**
 * A composable lambda as the function type of the slot it fills. The cast is unchecked: a
 * ComposableLambda implements every arity, but a Kotlin `as` to a function type checks the arity
 * against the first one (two) and throws.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.asSlot(): T = this as T
