package app.navigation

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.ui.MediaUtils
import app.account.ui.resolveViewModelOfClass
import app.auth.AuthViewModel
import app.auth.ScorerHContinuation
import app.collections.isCompactLayout
import app.compose.runtime.ComposeNodes
import app.compose.runtime.ComposerEmpty2
import app.context.ContextHolder
import app.context.ContextKeys
import app.context.ScreenSurface
import app.lambda.Lambda16
import app.nav.BackStackEntry
import app.nav.NavState
import app.remote.PlayerViewModel
import app.remote.UpgradeRequired
import app.ui.compose.SplashScreen
import app.ui.layout.AuthFormLayout
import app.ui.layout.ScaffoldHost
import app.ui.layout.SurfaceLayout
import app.ui.layoutkeys.ComposeLayoutKey
import app.ui.layoutkeys.ComposeLayoutKeys
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierFactory
import app.ui.theme.Palette
import app.ui2.Arrangement2
import app.ui2.ArrangementSpec
import app.ui2.ColumnDefaults
import app.ui2.ColumnLayoutBuilder
import app.ui2.ScrollBehaviorSpec
import app.ui2.TopBarColors
import app.util.AppHelpers
import com.dalvario.syrovio.data.model.ClientVersionGate
import d1.d1_2
import d1.j0_2
import java.util.Arrays
import java.util.WeakHashMap
import u2.r0_2

fun AppScreen(launchViewModel: LaunchViewModel?, composer: j0_2, changed: Int, defaults: Int) {
    var viewModel = launchViewModel
    composer.Y(-1947527002)
    var dirty: Int
    if ((changed and 6) == 0) {
        // Each parameter has two change bits: 4 means changed, 2 means unchanged. Bit 1 of
        // defaults means the view model was omitted, so it counts as unchanged. Bit 8 of changed
        // picks which of the two comparisons is used.
        dirty = (if ((defaults and 1) == 0 && (if ((changed and 8) == 0) composer.f(launchViewModel) else composer.h(launchViewModel))) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Skips the whole body only when the view model is known unchanged and the composer allows
    // skipping.
    if ((dirty and 3) == 2 && composer.A()) {
        composer.R()
    } else {
        composer.T()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            // No view model passed: resolve it from the current ViewModelStoreOwner.
            composer.X(1890788296)
            val owner = i5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = AppHelpers.createHiltViewModelFactory(owner, composer)
            composer.X(1729797275)
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else h5.a_2.b
            val model = resolveViewModelOfClass(LaunchViewModel::class.java, owner, null, factory, extras, composer)
            composer.p(false)
            composer.p(false)
            viewModel = model as LaunchViewModel
            // The resolved model was not passed in, so its change bits are cleared. Later cache
            // checks then fall back to comparing the instance.
            dirty = dirty and 0xe.inv()
        }
        composer.q()
        composer.W(-1652023610)
        var splashCache = composer.L()
        val empty = ComposerEmpty2.a
        // The first composition returns the empty marker. The flag starts as true, is stored once
        // and is then reused.
        if (splashCache === empty) {
            splashCache = ComposeNodes.v(true)
            composer.h0(splashCache)
        }
        val splashVisible = splashCache as d1_2<Boolean>
        composer.p(false)
        composer.W(-1652021676)
        var splashTimerCache = composer.L()
        if (splashTimerCache === empty) {
            splashTimerCache = TimedFlagSetter(splashVisible, null, 0)
            composer.h0(splashTimerCache)
        }
        val splashTimer = splashTimerCache as ce.e_2
        composer.p(false)
        ComposeNodes.f(splashTimer, composer, od.p_2.a)
        composer.W(-1652018994)
        // While the splash flag is set, nothing below is composed, including navigation.
        if (splashVisible.value) {
            SplashScreen(0, composer)
            composer.p(false)
            val scope = composer.r()
            if (scope != null) {
                // Every exit registers a restart lambda with the same arguments. The last number
                // (0 to 3) tells which exit was taken.
                scope.d = ContentLambda(viewModel, changed, defaults, 0)
                return
            }
            return
        }
        composer.p(false)
        val navigators = arrayOf<Any>()
        val localContext = LocalContext
        val context = composer.j(localContext) as Context
        val inputs = Arrays.copyOf(navigators, 0)
        // Saver that restores the navigation controller for this context.
        val restore = a2.u0_2(6, context)
        val saver = ContextHolder(ContextKeys.n, restore)
        val contextChanged = composer.h(context)
        var createController = composer.L()
        // The controller factory is recreated only when the context changes.
        if (contextChanged || createController === empty) {
            createController = Lambda16(4, context)
            composer.h0(createController)
        }
        val navController = q1.j_2.d(inputs, saver, createController as ce.a_2, composer, 0, 4) as NavState
        val currentEntry = ComposeNodes.k(navController.D, null, null, composer, 48, 2).value as BackStackEntry?
        val route: String? = currentEntry?.o?.t
        val sessionState = ComposeNodes.l(viewModel!!.authState, composer)
        val graphRoute = if (viewModel.isSignedIn) "main_graph" else "auth_graph"
        val currentSession = sessionState.value
        composer.W(-1652001919)
        val sessionChanged = composer.f(sessionState) or composer.f(route) or composer.h(navController)
        var routeEffectCache = composer.L()
        if (sessionChanged || routeEffectCache === empty) {
            routeEffectCache = SuspendTaskRunner(route, navController, sessionState, null, 0)
            composer.h0(routeEffectCache)
        }
        val routeEffect = routeEffectCache as ce.e_2
        composer.p(false)
        ComposeNodes.f(routeEffect, composer, currentSession)
        composer.W(-1651992662)
        // An upgrade requirement replaces all other content.
        if (sessionState.value is UpgradeRequired) {
            val upgradeRequired = sessionState.value as UpgradeRequired
            MediaUtils.showMetaCard(upgradeRequired.minVersion, upgradeRequired.title, upgradeRequired.message, composer, 0)
            composer.p(false)
            val scope = composer.r()
            if (scope != null) {
                scope.d = ContentLambda(viewModel, changed, defaults, 1)
                return
            }
            return
        }
        composer.p(false)
        val profileState = ComposeNodes.l(viewModel.profileState, composer)
        composer.W(-1651979310)
        // This full-screen surface is shown only for a player session with the profile flag set.
        if (sessionState.value is PlayerViewModel && profileState.value == true) {
            composer.W(-1651975891)
            // Rebuilds the action when the view model's change bits already say changed, or when
            // they are uncertain and the instance differs. With bits 2 (unchanged), 2 xor 6 = 4 is
            // not above 4, so the cached action is kept.
            val viewModelChanged = ((dirty and 0xe) xor 6) > 4 && composer.h(viewModel) || (dirty and 6) == 4
            var profileActionCache = composer.L()
            if (viewModelChanged || profileActionCache === empty) {
                profileActionCache = ActionLambda(viewModel, 0)
                composer.h0(profileActionCache)
            }
            val profileAction = profileActionCache as ce.a_2
            composer.p(false)
            ScreenSurface(profileAction, null, composer, 0)
            composer.p(false)
            val scope = composer.r()
            if (scope != null) {
                scope.d = ContentLambda(viewModel, changed, defaults, 2)
                return
            }
            return
        }
        composer.p(false)
        val deepLinkState = ComposeNodes.l(viewModel.deepLinkState, composer)
        val deepLink = deepLinkState.value
        val session = sessionState.value
        composer.W(-1651963558)
        val statesChanged = composer.f(deepLinkState) or composer.f(sessionState)
        val dirtyKey = (dirty and 0xe) xor 6
        val deepLinkChanged = (dirtyKey > 4 && composer.h(viewModel) || (dirty and 6) == 4) or statesChanged or composer.f(route) or composer.h(navController)
        var deepLinkEffectCache = composer.L()
        if (deepLinkChanged || deepLinkEffectCache === empty) {
            deepLinkEffectCache = SearchIntentHandler(viewModel, route, navController, deepLinkState, sessionState, null)
            composer.h0(deepLinkEffectCache)
        }
        val deepLinkEffect = deepLinkEffectCache as ce.e_2
        composer.p(false)
        // The effect restarts when the deep link or the session changes. The handler itself is
        // rebuilt when any input it captures changes.
        ComposeNodes.g(deepLink, session, deepLinkEffect, composer)
        val isMainTab = (mainTabRoutes as Iterable<String?>).contains(route)
        val isMediaRoute = (mediaRoutes as Iterable<String?>).contains(route)
        // Routes are compared as patterns, e.g. practice/{mediaId}, never with a filled-in id.
        val containerColor = if (route == "practice/{mediaId}") Palette.practiceBackground else Palette.background
        composer.W(-1651913447)
        val insets: ScrollBehaviorSpec
        // Media routes use fixed insets. Other routes use the system bars and the display cutout.
        if (isMediaRoute) {
            insets = b0.d_2.g(0, 14)
        } else {
            val viewMap: WeakHashMap<*, *> = ColumnDefaults.w
            val systemBars = ArrangementSpec.e(composer).g
            val cutout = ArrangementSpec.e(composer).b
            insets = TopBarColors(systemBars, cutout)
        }
        composer.p(false)
        ScaffoldHost.show(
            null, null, n1.k_2.d(-886200405, SettingsListLambda(isMainTab, navController, route), composer), null, null, 0, containerColor, 0L, insets,
            n1.k_2.d(1993744629, ScreenLambda(navController, graphRoute, viewModel, 0), composer), composer, 805306752
        )
        // A non-null gate shows a dialog on top of the scaffold.
        val gate = ComposeNodes.l(viewModel.subscriptionState, composer).value as ClientVersionGate?
        if (gate != null) {
            val dialogContext = composer.j(localContext) as Context
            val uriHandler = composer.j(ScorerHContinuation.s) as r0_2
            composer.W(-2035115188)
            var compactCache = composer.L()
            if (compactCache === empty) {
                // Computed once and cached without a key. Later context changes do not recompute
                // it.
                compactCache = isCompactLayout(dialogContext)
                composer.h0(compactCache)
            }
            val compact = compactCache as Boolean
            composer.p(false)
            composer.W(-2035112211)
            val dismissChanged = dirtyKey > 4 && composer.h(viewModel) || (dirty and 6) == 4
            var dismissCache = composer.L()
            if (dismissChanged || dismissCache === empty) {
                dismissCache = ActionLambda(viewModel, 1)
                composer.h0(dismissCache)
            }
            val dismissAction = dismissCache as ce.a_2
            composer.p(false)
            val confirmSlot = n1.k_2.d(482378545, ScreenContent2(viewModel, dialogContext, uriHandler, compact, 0), composer)
            val dismissSlot = n1.k_2.d(234410351, LegalLinks(0, viewModel), composer)
            val gateSlot = n1.k_2.d(-13557843, LegalLinks(1, gate), composer)
            val bannerSlot = n1.k_2.d(2009941708, AppUpdateBanner(0, gate, compact), composer)
            AuthFormLayout.show(dismissAction, confirmSlot, null, dismissSlot, gateSlot, bannerSlot, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 16276)
        }
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ContentLambda(viewModel, changed, defaults, 3)
    }
}

fun AppScaffold(navController: NavState, route: String?, composer: j0_2, changed: Int) {
    composer.Y(-1330195675)
    // Mask 0x13 keeps both parameters' low change bits plus bit 1. The value 18 (2 + 16) means the
    // controller and the route are both unchanged.
    if ((((if (composer.h(navController)) 4 else 2) or changed or (if (composer.f(route)) 32 else 16)) and 0x13) == 18 && composer.A()) {
        composer.R()
    } else {
        val measurePolicy = ColumnLayoutBuilder.a(Arrangement2.c, t1.b_2.z, composer, 0)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val modifier = ModifierFactory.c(composer, ModifierCompanion.n)
        ComposeLayoutKey.j.javaClass
        val nodeFactory = ComposeLayoutKeys.b
        composer.a0()
        // On first insertion a new node is created. Otherwise the existing node is reused and only
        // its properties are updated below.
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.k0()
        }
        ComposeNodes.C(ComposeLayoutKeys.f, composer, measurePolicy)
        ComposeNodes.C(ComposeLayoutKeys.e, composer, localMap)
        ComposeNodes.C(ComposeLayoutKeys.g, composer, compositeKeyHash)
        ComposeNodes.y(composer, ComposeLayoutKeys.h)
        ComposeNodes.C(ComposeLayoutKeys.d, composer, modifier)
        AuthFormLayout.d(null, 1, Palette.divider, composer, 48, 1)
        SurfaceLayout.a(null, Palette.navigationBar, 0L, 0, null, n1.k_2.d(-1493407384, NavBarContent(route, navController), composer), composer, 199680)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = AppScaffoldLambda(changed, 0, navController, route)
    }
}

fun obtainAuthViewModel(
    navBackStackEntry: BackStackEntry?,
    navController: NavState?,
    composer: j0_2
): AuthViewModel {
    // The owner is the auth_graph back stack entry, not the current destination. The model
    // therefore lives as long as that entry does.
    composer.W(222034521)
    composer.W(-265954139)
    val entryChanged = composer.f(navBackStackEntry)
    var graphEntryCache = composer.L()
    if (entryChanged || graphEntryCache === ComposerEmpty2.a) {
        // The controller is required only when the entry must be looked up again. A cached hit
        // never touches it.
        navController!!
        // Search the back stack from the top for the auth graph entry.
        val backStack = navController.g
        // Walks the back stack from the top down, so the nearest auth_graph entry wins.
        val iterator = backStack.listIterator(backStack.a())
        var found: Any? = null
        while (iterator.hasPrevious()) {
            val candidate = iterator.previous()
            val entry = candidate as BackStackEntry
            if (entry.o.f("auth_graph", entry.b())) {
                found = candidate
                break
            }
        }
        graphEntryCache = found as BackStackEntry?
        if (graphEntryCache == null) {
            val message = "No destination with route auth_graph is on the NavController's back stack. The current destination is " + navController.g()
            // Fails loudly if auth_graph is not on the stack. Only a found entry is cached, so a
            // failed lookup is retried on the next composition.
            throw IllegalArgumentException(message)
        }
        composer.h0(graphEntryCache)
    }
    val graphEntry = graphEntryCache as BackStackEntry?
    composer.p(false)
    composer.X(1890788296)
    val factory = AppHelpers.createHiltViewModelFactory(graphEntry, composer)
    composer.X(1729797275)
    val extras = if (graphEntry != null) graphEntry.defaultViewModelCreationExtras else h5.a_2.b
    val model = resolveViewModelOfClass(AuthViewModel::class.java, graphEntry, null, factory, extras, composer)
    composer.p(false)
    composer.p(false)
    val authViewModel = model as AuthViewModel
    composer.p(false)
    return authViewModel
}

/**
 * Exact route patterns used for membership checks against the current route.
 */
val mainTabRoutes = setOf("home", "search", "library", "report", "account")
val mediaRoutes = setOf("practice/{mediaId}", "media/{mediaId}")
val authRoutes = setOf("login", "sign_up", "forgot_password", "email_verification/{email}")
