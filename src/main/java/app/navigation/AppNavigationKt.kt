/*
 * Composes the app's root screen. It shows a splash while a remembered flag is true, then reads
 * the auth, profile, deep-link and subscription flows of a LaunchViewModel and shows one of three
 * things: an upgrade card, a full-screen surface, or a Scaffold whose bottom bar and content are
 * built from the current route. AppScaffold emits a column layout node holding a divider and a
 * navigation bar. obtainAuthViewModel scopes an AuthViewModel to the "auth_graph" back stack
 * entry. Remembered values are replaced when their inputs report a change or their slot holds
 * Composer.Empty, so the sequence of group start and end calls must stay the same from one
 * composition to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.navigation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.account.ui.MediaUtils
import app.ui4.AuthViewModel
import app.collections.isCompactLayout
import app.context.ScreenSurface
import app.remote.Authenticated
import app.remote.UpgradeRequired
import app.ui.compose.SplashScreen
import app.ui.theme.Palette
import app.util.AppHelpers
import app.util.compose
import com.dalvario.syrovio.data.model.ClientVersionGate

/**
 * Renders the root screen. The changed bits carry the caller's knowledge of whether
 * launchViewModel changed, and bit 0 of defaults means the view model should be resolved here.
 * Each early-return branch closes its open replace group and the restart group before registering
 * the restart lambda, so the group stack stays balanced.
 */
fun AppScreen(launchViewModel: LaunchViewModel?, composer: Composer, changed: Int, defaults: Int) {
    var viewModel = launchViewModel
    composer.startRestartGroup(-1947527002)
    var dirty: Int
    if ((changed and 6) == 0) {
        // When bits 1–2 of changed are zero, the caller did not state the parameter's status, so
        // the composer is asked. Bit 3 (value 8) picks changedInstance over changed. Example:
        // changed 0, defaults 0, model unchanged gives dirty = 2 or 0 = 2.
        dirty = (if ((defaults and 1) == 0 && (if ((changed and 8) == 0) composer.changed(launchViewModel) else composer.changedInstance(launchViewModel))) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // A value of 2 in the low two bits means the parameter is known unchanged and the force bit is
    // clear, so a skipping composer keeps the previous output.
    if ((dirty and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // Bit 0 of changed with still-valid defaults means the defaults computed earlier can be
        // kept, so that block is skipped. For a defaulted parameter, bits 1–3 are cleared so its
        // status reads as unknown.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            // No view model passed: resolve it from the current ViewModelStoreOwner.
            composer.startReplaceableGroup(1890788296)
            // Without a ViewModelStoreOwner in scope, resolution stops with an
            // IllegalStateException.
            val owner = composer.compose { LocalViewModelStoreOwner.current }
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = AppHelpers.createHiltViewModelFactory(owner, composer)
            composer.startReplaceableGroup(1729797275)
            // Owners that lack a default provider factory contribute empty creation extras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val model = composer.compose { viewModel(LaunchViewModel::class, owner, null, factory, extras) }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            viewModel = model as LaunchViewModel
            // Clearing 0xe makes the later checks compare the resolved instance instead of
            // trusting the caller's bits.
            dirty = dirty and 0xe.inv()
        }
        composer.endDefaults()
        composer.startReplaceGroup(-1652023610)
        // The slot holds Composer.Empty only on the first composition, so splashVisible is created
        // once and starts true.
        var splashCache = composer.rememberedValue()
        val empty = Composer.Empty
        if (splashCache === empty) {
            splashCache = mutableStateOf(true)
            composer.updateRememberedValue(splashCache)
        }
        val splashVisible = splashCache as MutableState<Boolean>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1652021676)
        var splashTimerCache = composer.rememberedValue()
        if (splashTimerCache === empty) {
            // TimedFlagSetter receives the same MutableState that gates the splash. It is launched
            // with a Unit key, so recomposition does not restart it.
            splashTimerCache = TimedFlagSetter(splashVisible, 0)
            composer.updateRememberedValue(splashTimerCache)
        }
        val splashTimer = splashTimerCache as TimedFlagSetter
        composer.endReplaceGroup()
        composer.compose { LaunchedEffect(Unit, splashTimer) }
        composer.startReplaceGroup(-1652018994)
        // While the flag is true, only the splash is composed. The restart scope is then
        // registered with a ContentLambda tagged 0.
        if (splashVisible.value) {
            composer.compose { SplashScreen() }
            composer.endReplaceGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContentLambda(viewModel, changed, defaults, 0) as (Composer, Int) -> Unit)
                return
            }
            return
        }
        composer.endReplaceGroup()
        val localContext = LocalContext
        // rememberNavController: a saveable NavHostController for this context.
        val navController = composer.compose { rememberNavController() }
        // currentEntry stays null until the back stack flow emits, so route can be null on early
        // compositions.
        val currentEntry = composer.compose { navController.currentBackStackEntryFlow.collectAsState(null) }.value as NavBackStackEntry?
        val route: String? = currentEntry?.destination?.route
        val authFlow = viewModel!!.authState
        val sessionState = composer.compose { authFlow.collectAsState() }
        // graphRoute is read from isSignedIn on each composition, not from the collected auth
        // state.
        val graphRoute = if (viewModel.isSignedIn) "main_graph" else "auth_graph"
        val currentSession = sessionState.value
        composer.startReplaceGroup(-1652001919)
        // The results are joined with `or` rather than `||`, so every changed() call runs and
        // stores its new value even after an earlier one has already reported a change.
        val sessionChanged = composer.changed(sessionState) or composer.changed(route) or composer.changedInstance(navController)
        var routeEffectCache = composer.rememberedValue()
        if (sessionChanged || routeEffectCache === empty) {
            // A new SuspendTaskRunner is built whenever the session state, the route or the
            // controller changes. The effect below is keyed only on currentSession, though, so a
            // runner rebuilt after a route change starts only when the session value next changes.
            routeEffectCache = SuspendTaskRunner(route, navController, sessionState)
            composer.updateRememberedValue(routeEffectCache)
        }
        val routeEffect = routeEffectCache as SuspendTaskRunner
        composer.endReplaceGroup()
        composer.compose { LaunchedEffect(currentSession) { routeEffect.run(this) } }
        composer.startReplaceGroup(-1651992662)
        // An UpgradeRequired session replaces the whole screen with a card built from its
        // minVersion, title and message, then registers a ContentLambda tagged 1.
        if (sessionState.value is UpgradeRequired) {
            val upgradeRequired = sessionState.value as UpgradeRequired
            composer.compose { MediaUtils.showMetaCard(upgradeRequired.minVersion, upgradeRequired.title, upgradeRequired.message) }
            composer.endReplaceGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContentLambda(viewModel, changed, defaults, 1) as (Composer, Int) -> Unit)
                return
            }
            return
        }
        composer.endReplaceGroup()
        val profileState = composer.compose { viewModel!!.profileState.collectAsState() }
        composer.startReplaceGroup(-1651979310)
        // This full-screen surface is shown only for a signed-in session with the profile flag set.
        if (sessionState.value is Authenticated && profileState.value == true) {
            composer.startReplaceGroup(-1651975891)
            // (dirty and 0xe) xor 6 is greater than 4 when bits 1–2 are zero or bit 3 is set; in
            // that case the instance is compared. (dirty and 6) == 4 means the caller reported a
            // change. Example: dirty 2 fails both tests, so the cached action is reused.
            val viewModelChanged = ((dirty and 0xe) xor 6) > 4 && composer.changedInstance(viewModel) || (dirty and 6) == 4
            var profileActionCache = composer.rememberedValue()
            if (viewModelChanged || profileActionCache === empty) {
                profileActionCache = ActionLambda(viewModel, 0)
                composer.updateRememberedValue(profileActionCache)
            }
            val profileAction = profileActionCache as () -> Unit
            composer.endReplaceGroup()
            // The surface gets the remembered action and no second argument. Returning here
            // registers a ContentLambda tagged 2.
            composer.compose { ScreenSurface(profileAction, null) }
            composer.endReplaceGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContentLambda(viewModel, changed, defaults, 2) as (Composer, Int) -> Unit)
                return
            }
            return
        }
        composer.endReplaceGroup()
        val deepLinkState = composer.compose { viewModel!!.deepLinkState.collectAsState() }
        val deepLink = deepLinkState.value
        val session = sessionState.value
        composer.startReplaceGroup(-1651963558)
        val statesChanged = composer.changed(deepLinkState) or composer.changed(sessionState)
        // dirtyKey is kept so that the dismiss-action check further down can apply the same
        // parameter test.
        val dirtyKey = (dirty and 0xe) xor 6
        // The handler is rebuilt when the view model, either state object, the route or the
        // controller changes. The effect restarts only when the deep link or session value
        // changes.
        val deepLinkChanged = (dirtyKey > 4 && composer.changedInstance(viewModel) || (dirty and 6) == 4) or statesChanged or composer.changed(route) or composer.changedInstance(navController)
        var deepLinkEffectCache = composer.rememberedValue()
        if (deepLinkChanged || deepLinkEffectCache === empty) {
            deepLinkEffectCache = SearchIntentHandler(viewModel, route, navController, deepLinkState, sessionState)
            composer.updateRememberedValue(deepLinkEffectCache)
        }
        val deepLinkEffect = deepLinkEffectCache as SearchIntentHandler
        composer.endReplaceGroup()
        composer.compose { LaunchedEffect(deepLink, session) { deepLinkEffect.handle() } }
        // A null route belongs to neither set, so both flags are false before the first back stack
        // entry arrives.
        val isMainTab = (mainTabRoutes as Iterable<String?>).contains(route)
        val isMediaRoute = (mediaRoutes as Iterable<String?>).contains(route)
        // Routes are compared as templates, so every practice screen gets the practice background
        // whatever its mediaId.
        val containerColor = if (route == "practice/{mediaId}") Palette.practiceBackground else Palette.background
        composer.startReplaceGroup(-1651913447)
        val insets: WindowInsets
        // Media routes get zero insets, so the Scaffold content is not padded for system bars or
        // the cutout. Every other route uses the union of both.
        if (isMediaRoute) {
            insets = WindowInsets(0)
        } else {
            val systemBars = composer.compose { WindowInsets.systemBars }
            val cutout = composer.compose { WindowInsets.displayCutout }
            insets = systemBars.union(cutout)
        }
        composer.endReplaceGroup()
        // The fixed key and tracking flag let composableLambda keep one lambda instance across
        // compositions while updating what it captured, so the Scaffold is not recomposed just
        // because a new lambda object was created.
        val bottomBar = composableLambda(composer, -886200405, true, SettingsListLambda(isMainTab, navController, route)) as @Composable () -> Unit
        val content = composableLambda(composer, 1993744629, true, ScreenLambda(navController, graphRoute, viewModel, 0)).asSlot<@Composable (PaddingValues) -> Unit>()
        composer.compose {
            Scaffold(bottomBar = bottomBar, containerColor = containerColor, contentWindowInsets = insets, content = content)
        }
        // The dialog is composed only while the subscription flow holds a non-null
        // ClientVersionGate. It is drawn after the Scaffold, on top of it.
        val gate = composer.compose { viewModel!!.subscriptionState.collectAsState() }.value as ClientVersionGate?
        if (gate != null) {
            val dialogContext = composer.consume(localContext) as Context
            val uriHandler = composer.consume(LocalUriHandler) as UriHandler
            composer.startReplaceGroup(-2035115188)
            var compactCache = composer.rememberedValue()
            if (compactCache === empty) {
                // compact is computed once, the first time this branch composes, and is kept even
                // if dialogContext changes later.
                compactCache = isCompactLayout(dialogContext)
                composer.updateRememberedValue(compactCache)
            }
            val compact = compactCache as Boolean
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2035112211)
            // This applies the same parameter test as the profile action, so the dismiss action is
            // rebuilt only when the view model may differ.
            val dismissChanged = dirtyKey > 4 && composer.changedInstance(viewModel) || (dirty and 6) == 4
            var dismissCache = composer.rememberedValue()
            if (dismissChanged || dismissCache === empty) {
                dismissCache = ActionLambda(viewModel, 1)
                composer.updateRememberedValue(dismissCache)
            }
            val dismissAction = dismissCache as () -> Unit
            composer.endReplaceGroup()
            // The confirm, dismiss, title and text slots each capture the data they need: the view
            // model, context, URI handler, the gate and the compact flag.
            val confirmSlot = composableLambda(composer, 482378545, true, ScreenContentLambda(viewModel, dialogContext, uriHandler, compact, 0)) as @Composable () -> Unit
            val dismissSlot = composableLambda(composer, 234410351, true, ScreenContent(0, viewModel)) as @Composable () -> Unit
            val gateSlot = composableLambda(composer, -13557843, true, ScreenContent(1, gate)) as @Composable () -> Unit
            val bannerSlot = composableLambda(composer, 2009941708, true, UpdateMessageLambda(0, gate, compact)) as @Composable () -> Unit
            composer.compose {
                AlertDialog(onDismissRequest = dismissAction, confirmButton = confirmSlot, dismissButton = dismissSlot, title = gateSlot, text = bannerSlot)
            }
        }
    }
    // Both the skip path and the full path end here and register a ContentLambda tagged 3.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ContentLambda(viewModel, changed, defaults, 3) as (Composer, Int) -> Unit)
    }
}

/**
 * Bits 0x13 cover the force bit, the navController bit (2 for unchanged) and the route bit (16 for
 * unchanged). Example: changed 0 with neither value changed gives 2 or 16 = 18, so the body is
 * skipped.
 */
fun AppScaffold(navController: NavHostController, route: String?, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1330195675)
    if ((((if (composer.changedInstance(navController)) 4 else 2) or changed or (if (composer.changed(route)) 32 else 16)) and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // A column node is emitted directly, with top arrangement and start alignment, and its
        // measure policy, locals, key hash and modifier are applied through Updater.
        val measurePolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val modifier = composer.materialize(Modifier)
        val nodeFactory = ComposeUiNode.Constructor
        composer.startReusableNode()
        // A node is created only while inserting. Otherwise the node already in this slot is
        // reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
        // The divider comes first, so it sits directly above the navigation bar inside the column.
        composer.compose { HorizontalDivider(thickness = 1.dp, color = Palette.divider) }
        composer.compose { NavigationBar(containerColor = Palette.navigationBar) { NavBarContent(route, navController) } }
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Or-ing 1 into changed forces the restarted call not to skip.
        scope.updateScope { c, _ -> AppScaffold(navController, route, c, changed or 1) }
    }
}

/**
 * Returns the AuthViewModel from the "auth_graph" back stack entry's store. Any caller that
 * resolves the same entry receives the same instance.
 */
fun obtainAuthViewModel(
    navBackStackEntry: NavBackStackEntry?,
    navController: NavHostController?,
    composer: Composer
): AuthViewModel {
    composer.startReplaceGroup(222034521)
    composer.startReplaceGroup(-265954139)
    val entryChanged = composer.changed(navBackStackEntry)
    var graphEntryCache = composer.rememberedValue()
    // The lookup runs again only when navBackStackEntry changes. At that point navController must
    // be non-null, or the non-null assertion throws.
    if (entryChanged || graphEntryCache === Composer.Empty) {
        navController!!
        // Search the back stack from the top for the auth graph entry.
        val backStack = navController.currentBackStack.value
        // The iterator starts at the end of the back stack, so the nearest "auth_graph" entry from
        // the top is chosen.
        val iterator = backStack.listIterator(backStack.size)
        var found: Any? = null
        while (iterator.hasPrevious()) {
            val candidate = iterator.previous()
            val entry = candidate as NavBackStackEntry
            if (entry.destination.hasRoute("auth_graph", entry.arguments)) {
                found = candidate
                break
            }
        }
        graphEntryCache = found as NavBackStackEntry?
        if (graphEntryCache == null) {
            val message = "No destination with route auth_graph is on the NavController's back stack. The current destination is " + navController.currentDestination
            throw IllegalArgumentException(message)
        }
        composer.updateRememberedValue(graphEntryCache)
    }
    val graphEntry = graphEntryCache as NavBackStackEntry
    composer.endReplaceGroup()
    composer.startReplaceableGroup(1890788296)
    val factory = AppHelpers.createHiltViewModelFactory(graphEntry, composer)
    composer.startReplaceableGroup(1729797275)
    // A NavBackStackEntry provides its own default creation extras, so the type check used in
    // AppScreen is not needed here.
    val extras = graphEntry.defaultViewModelCreationExtras
    val model = composer.compose { viewModel(AuthViewModel::class, graphEntry, null, factory, extras) }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    val authViewModel = model as AuthViewModel
    composer.endReplaceGroup()
    return authViewModel
}

/**
 * mainTabRoutes membership becomes the isMainTab flag passed to the bottom bar lambda.
 */
val mainTabRoutes = setOf("home", "search", "library", "report", "account")
/**
 * These strings are route templates with placeholders, matched by plain equality against
 * destination.route.
 */
val mediaRoutes = setOf("practice/{mediaId}", "media/{mediaId}")
val authRoutes = setOf("login", "sign_up", "forgot_password", "email_verification/{email}")
