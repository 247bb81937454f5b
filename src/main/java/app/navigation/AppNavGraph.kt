package app.navigation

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
    @JvmField val navController: g7.e0_2,
    @JvmField val kind: Int,
) : ce.c_2 {

    /**
     * Fixes kind to 2, so an instance built this way always fills the main graph. The parameter
     * order is swapped from the primary constructor.
     */
    constructor(navController: g7.e0_2, viewModel: LaunchViewModel) : this(
        viewModel,
        navController,
        2,
    )

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p0 as g7.b0_2
                // The auth graph is added before the main graph. Each nested builder is a new
                // AppNavGraph sharing the same viewModel and navController.
                la.a_2.O(builder, "login", "auth_graph", AppNavGraph(viewModel, navController, 1))
                la.a_2.O(builder, "home", "main_graph", AppNavGraph(navController, viewModel))
            }
            1 -> {
                val builder = p0 as g7.b0_2
                // The login, sign_up and email_verification routes all share this one callback
                // instance.
                val onAuthenticated = DispatchingAction(viewModel, navController, 2)
                la.a_2.v(builder, "login", null, n1.f_2(600179200, AuthScreenContent(navController, onAuthenticated, 0), true), 254)
                la.a_2.v(builder, "sign_up", null, n1.f_2(1814892841, AuthScreenContent(navController, onAuthenticated, 1), true), 254)
                la.a_2.v(builder, "forgot_password", null, n1.f_2(-1747899000, ComposableRoute(0, navController), true), 254)
                la.a_2.v(builder, "email_verification/{email}", null, n1.f_2(-1015723545, ComposableRoute(5, onAuthenticated), true), 254)
            }
            2 -> {
                val builder = p0 as g7.b0_2
                val navigationAction = NavigationAction(navController, 2)
                la.a_2.v(builder, "home", null, n1.f_2(1171371945, MediaListContent(navigationAction, viewModel, navController), true), 254)
                la.a_2.v(builder, "search", null, n1.f_2(280076434, TabContent(navigationAction, navController, 0), true), 254)
                la.a_2.v(builder, "library", null, n1.f_2(-473947855, TabContent(navigationAction, navController, 1), true), 254)
                la.a_2.v(builder, "report", null, ReportDestination.content, 254)
                la.a_2.v(builder, "account", null, n1.f_2(-1981996433, AccountContent(viewModel, navController, 0), true), 254)
                la.a_2.v(builder, "account_verify_email/{email}", null, n1.f_2(1558946574, ComposableRoute(2, navController), true), 254)
                la.a_2.v(builder, "media/{mediaId}", null, n1.f_2(804922285, ComposableRoute(3, navController), true), 254)
                la.a_2.v(builder, "practice/{mediaId}", null, n1.f_2(50897996, ComposableRoute(4, navController), true), 254)
                la.a_2.v(builder, "media_requests", null, n1.f_2(-703126293, TabContent(navController, navigationAction), true), 254)
                // A new argument list is built each time kind 2 runs.
                val paywallArguments = listOf(g7.e_2(g7.f_2(g7.m0_2.e, true, true)))
                // This is the only route with an argument list, and it passes 252 where every
                // other route passes 254.
                la.a_2.v(builder, "paywall?focusTier={focusTier}", paywallArguments, n1.f_2(-1457150582, ComposableRoute(1, navController), true), 252)
            }
            else -> {
                // Only kinds outside 0–2 reach here, such as kind 3 built by MediaListContent. p0
                // must be a HomeEvent or the cast throws.
                val event = p0 as HomeEvent
                viewModel.onHomeEvent(event)
                // the route set is read here and its value discarded
                topLevelRoutes
                // Runs after the view model has been given the event.
                navController.m("search", NavigationAction(navController, 0))
            }
        }
        return Unit
    }
}
