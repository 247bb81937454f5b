/*
 * Holds two composable bodies, chosen by kind. Kind 0, built by AppNavGraph for the home route,
 * remembers an AppNavGraph of kind 3 as the home event handler and composes HomeScreen. Kind 1
 * draws the list entry at an index: it computes a dirty mask from the caller's change flags and,
 * when the body must run, shows a MediaItemCard whose click calls the shared NavigationAction with
 * the item id, then launches an effect keyed on that id.
 */
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.home.HomeScreen
import app.ui.compose.MediaItemCard
import app.screens.metaLine
import app.discover.search.SearchViewModel
import app.ui.theme.Dimens
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.scoring.local.ScoringSuspendLambda
import app.util.compose
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 is the content of the home destination; kind 1 draws one entry of a media
 * list and runs an effect keyed on the entry's id.
 */
class MediaListContent private constructor(
    @JvmField val items: Any,
    @JvmField val sharedGraph: NavigationAction,
    @JvmField val kind: Int,
    @JvmField val navController: Any,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Kind 0 stores the LaunchViewModel in items, and the cast in kind 0 depends on this.
     */
    constructor(sharedGraph: NavigationAction, authViewModel: LaunchViewModel, navController: NavHostController) : this(
        items = authViewModel,
        sharedGraph = sharedGraph,
        kind = 0,
        navController = navController,
    )

    /**
     * Kind 1 stores the SearchViewModel in navController, and kind 1 casts it back from there.
     */
    constructor(items: List<*>, sharedGraph: NavigationAction, searchViewModel: SearchViewModel) : this(
        items = items,
        sharedGraph = sharedGraph,
        kind = 1,
        navController = searchViewModel,
    )

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(22168933)
                val authViewModel = items as LaunchViewModel
                val viewModelChanged = composer.changedInstance(authViewModel)
                val controller = navController as NavHostController
                // The non-short-circuit or makes both changedInstance calls run on every pass, so
                // the slots they read stay in the same order.
                val changed = viewModelChanged or composer.changedInstance(controller)
                var onHomeEventValue = composer.rememberedValue()
                if (changed || onHomeEventValue === Composer.Empty) {
                    // Kind 3 falls into AppNavGraph's else branch, which makes it the home event
                    // handler. It is rebuilt when either the view model or the controller changes.
                    onHomeEventValue = AppNavGraph(authViewModel, controller, 3)
                    composer.updateRememberedValue(onHomeEventValue)
                }
                // AppNavGraph implements a one-argument function over Any?, so this cast succeeds,
                // and calling the result with a SearchIntent reaches AppNavGraph's else branch.
                val onHomeEvent = onHomeEventValue as (SearchIntent) -> Unit
                composer.endReplaceGroup()
                composer.compose { HomeScreen(sharedGraph, onHomeEvent, null) }
            }

            else -> {
                // p1 is the index into items and p3 is the caller's change mask; p0 is used only
                // in the dirty check.
                val index = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val searchViewModel = navController as SearchViewModel
                // Example: with a mask of 0 and both p0 and the index unchanged, dirty becomes 2
                // and then 18; 18 and 0x93 is 18, which is not 146, so shouldExecute receives
                // true.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(p0)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // An index beyond the end of the list throws, and an element that is not a
                    // MediaItem fails the cast.
                    val item = (items as List<*>)[index] as MediaItem
                    composer.startReplaceGroup(-1076426839)
                    val metaLine = composer.compose { item.metaLine() }
                    val tierLabel = item.tags.joinToString(separator = "  ", transform = { "#$it" })
                    val horizontalPadding = Dimens.horizontalPadding
                    val modifier = Modifier.padding(horizontal = horizontalPadding).padding(
                        bottom = Dimens.listItemSpacing,
                    )
                    composer.startReplaceGroup(519471655)
                    // The click lambda is rebuilt when sharedGraph compares as changed or a
                    // different item instance arrives, so it captures the current item's id.
                    val clickChanged = composer.changed(sharedGraph) or composer.changedInstance(item)
                    var onClickValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (clickChanged || onClickValue === empty) {
                        onClickValue = { sharedGraph(item.id) }
                        composer.updateRememberedValue(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose { MediaItemCard(item, metaLine, false, onClick) }
                    val id = item.id
                    composer.startReplaceGroup(519480979)
                    // A new view model or item rebuilds the effect instance, but LaunchedEffect
                    // restarts only when its id key changes, so a new instance with the same id
                    // leaves the running coroutine in place.
                    val effectChanged = composer.changedInstance(searchViewModel) or composer.changedInstance(item)
                    var effectValue = composer.rememberedValue()
                    if (effectChanged || effectValue === empty) {
                        effectValue = ScoringSuspendLambda(11, searchViewModel, item, null)
                        composer.updateRememberedValue(effectValue)
                    }
                    val effect = effectValue as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    composer.compose { LaunchedEffect(id, effect) }
                    // This endReplaceGroup pairs with the group started before metaLine. Each inner
                    // group has its own end.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
