package app.navigation

import app.common.TextFormatLambda
import app.home.HomeScreen
import app.library.MediaClickAction
import app.screens.MediaItemCard
import app.screens.metaLine
import app.discover.search.SearchViewModel
import app.ui.theme.Dimens
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.scoring.local.ScoringSuspendLambda

/**
 * Kind 0 is the content of the home destination; kind 1 draws one entry of a media
 * list and runs an effect keyed on the entry's id.
 */
class MediaListContent private constructor(
    @JvmField val items: Any,
    @JvmField val sharedGraph: NavigationAction,
    @JvmField val kind: Int,
    @JvmField val navController: Any,
) : ce.g_2 {

    /**
     * The primary constructor is private, so only these two constructors set kind. This keeps
     * items and navController typed as each branch of e casts them.
     */
    constructor(sharedGraph: NavigationAction, authViewModel: LaunchViewModel, navController: g7.e0_2) : this(
        items = authViewModel,
        sharedGraph = sharedGraph,
        kind = 0,
        navController = navController,
    )

    constructor(items: List<*>, sharedGraph: NavigationAction, searchViewModel: SearchViewModel) : this(
        items = items,
        sharedGraph = sharedGraph,
        kind = 1,
        navController = searchViewModel,
    )

    override fun e(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as d1.j0_2
                composer.W(22168933)
                val authViewModel = items as LaunchViewModel
                val viewModelChanged = composer.h(authViewModel)
                val controller = navController as g7.e0_2
                val changed = viewModelChanged or composer.h(controller)
                var onHomeEventValue = composer.L()
                if (changed || onHomeEventValue === d1.m_2.a) {
                    // Kind 3 falls into AppNavGraph's else branch, which makes it the HomeEvent
                    // handler. It is rebuilt when either the view model or the controller changes.
                    onHomeEventValue = AppNavGraph(authViewModel, controller, 3)
                    composer.h0(onHomeEventValue)
                }
                val onHomeEvent = onHomeEventValue as ce.c_2
                composer.p(false)
                HomeScreen(sharedGraph, onHomeEvent, null, composer, 0)
            }

            else -> {
                // p1 is the entry index and p3 the incoming flags used to build dirty.
                val index = (p1 as Number).toInt()
                val composer = p2 as d1.j0_2
                val changed = (p3 as Number).toInt()
                val searchViewModel = navController as SearchViewModel
                // Example: with changed = 0, and f and d both false, dirty = 2 | 16 = 18.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(p0)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // In that example, 18 and 0x93 is 18, not 146, so the second argument is true.
                // With changed = 0, bit 128 is never set, so it is always true.
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    // index must lie inside the list and the element must be a MediaItem, or this
                    // throws.
                    val item = (items as List<*>)[index] as MediaItem
                    composer.W(-1076426839)
                    val metaLine = item.metaLine(composer)
                    // Tags are joined with two spaces. An item with no tags gives "".
                    val tierLabel = item.tags.joinToString(separator = "  ", transform = TextFormatLambda(11))
                    val horizontalPadding = Dimens.horizontalPadding
                    val modifier = b0.d_2.E(
                        b0.d_2.C(t1.n_2.n, horizontalPadding, 0.0f, 2),
                        0.0f,
                        0.0f,
                        0.0f,
                        Dimens.listItemSpacing,
                        7,
                    )
                    composer.W(519471655)
                    // The click callback is rebuilt when sharedGraph or the item changes.
                    val clickChanged = composer.f(sharedGraph) or composer.h(item)
                    var onClickValue = composer.L()
                    val empty = d1.m_2.a
                    if (clickChanged || onClickValue === empty) {
                        onClickValue = MediaClickAction(sharedGraph, item, 1)
                        composer.h0(onClickValue)
                    }
                    val onClick = onClickValue as ce.a_2
                    composer.p(false)
                    MediaItemCard(item, metaLine, onClick, modifier, tierLabel, null, 0.0f, null, composer, 0, 224)
                    val id = item.id
                    composer.W(519480979)
                    // The effect lambda is rebuilt when the search view model or the item changes.
                    val effectChanged = composer.h(searchViewModel) or composer.h(item)
                    var effectValue = composer.L()
                    if (effectChanged || effectValue === empty) {
                        effectValue = ScoringSuspendLambda(searchViewModel, item, null, 11)
                        composer.h0(effectValue)
                    }
                    val effect = effectValue as ce.e_2
                    composer.p(false)
                    d1.s_2.f(effect, composer, id)
                    // This p(false) pairs with the W call made before metaLine. Each inner W has
                    // its own p(false).
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }
}
