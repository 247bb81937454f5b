/*
 * Fills the home screen's lazy list when invoked with a LazyListScope, adding keyed items in a
 * fixed order: header, lead or its skeleton, trending title and rail, continue row, challenge
 * card, category chips, recommended row and tag chips. Apart from the header, each section is
 * added only when its list is non-empty or its value is non-null, so empty data leaves no
 * placeholder behind. challengeState goes to both the header and the challenge card. onItemClick
 * and onMediaClick route taps from all the sections. loadState is read only to choose between a
 * skeleton and nothing when there is no lead.
 */
package app.discover

import app.navigation.asSlot
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.navigation.NavigationAction
import app.navigation.SearchIntent
import app.toast.LoadState
import app.toast.Loading
import app.toast.ScreenLambda
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.TrendingItem
import com.dalvario.syrovio.data.model.UserProfile

class HomeLazyContent(
    @JvmField val trendingItems: List<TrendingItem>,
    @JvmField val continueItems: List<*>,
    @JvmField val dailyChallenge: DailyChallenge?,
    @JvmField val categories: List<*>,
    @JvmField val recommended: List<*>,
    @JvmField val tags: List<*>,
    @JvmField val headerStyle: Int,
    @JvmField val challengeState: MutableState<DailyChallenge?>,
    @JvmField val onItemClick: (SearchIntent) -> Unit,
    @JvmField val userState: State<UserProfile?>,
    @JvmField val onMediaClick: NavigationAction,
    @JvmField val loadState: State<LoadState>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        // The header is always added, whatever the data, and gets the same dailyChallenge that the
        // challenge card shows.
        val header = HomeGreetingItem(headerStyle, challengeState, onItemClick, userState, dailyChallenge)
        scope.item("header", content = composableLambdaInstance(1865690290, true, header).asSlot<@Composable LazyItemScope.() -> Unit>())
        // This is null when trendingItems is empty, which moves control to the loading check
        // below.
        val lead: MediaItem? = trendingItems.firstOrNull()?.media
        if (lead != null) {
            scope.item("lead", content = composableLambdaInstance(321766093, true, ScreenLambda(lead, onMediaClick, 8)).asSlot<@Composable LazyItemScope.() -> Unit>())
        } else if (loadState.value is Loading) {
            scope.item("lead-skeleton", content = HashConstants.hashA.asSlot<@Composable LazyItemScope.() -> Unit>())
        }
        // The first trending item is shown as the lead; the rail takes up to four of the rest
        val rail = trendingItems.drop(1).take(4)
        // For example, with three trending items the rail holds the second and third; with a
        // single item the rail is empty, and neither the title nor the rail is added.
        if (rail.isEmpty() == false) {
            // Lazy list keys must be unique, so the fixed string keys and the rail's media ids
            // must not collide, and a media id repeated in the rail would clash.
            scope.item("trending-title", content = HashConstants.hashB.asSlot<@Composable LazyItemScope.() -> Unit>())
            // Rail entries are added as indexed items with their own keys, not as one
            // block.
            scope.items(rail.size, { rail[it].media.id }, itemContent = composableLambdaInstance(802480018, true, ItemListContent(rail, onMediaClick, 2)).asSlot<@Composable LazyItemScope.(Int) -> Unit>())
        }
        if (continueItems.isEmpty() == false) {
            // The continue and recommended rows share MediaRowSection, and the category and tag
            // sections share ChipSection; in each pair only the last argument differs.
            scope.item("continue") { MediaRowSection(continueItems, onMediaClick, 0) }
        }
        dailyChallenge?.let {
            // The card receives challengeState instead of onMediaClick, the same state that the
            // header's start button writes.
            scope.item("challenge", content = composableLambdaInstance(-2097959034, true, ScreenLambda(it, challengeState, 9)).asSlot<@Composable LazyItemScope.() -> Unit>())
        }
        if (categories.isEmpty() == false) {
            scope.item("categories") { ChipSection(categories, onItemClick, 1) }
        }
        if (recommended.isEmpty() == false) {
            scope.item("recommended") { MediaRowSection(recommended, onMediaClick, 1) }
        }
        if (tags.isEmpty() == false) {
            scope.item("tags") { ChipSection(tags, onItemClick, 2) }
        }
    }
}
