package app.discover

import app.navigation.NavigationAction
import app.toast.Loading
import app.toast.LoadingState
import app.toast.ScreenLambda
import collections.CollectionUtils
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.TrendingItem
import com.dalvario.syrovio.data.model.UserProfile
import composition.ComposerSlot
import composition.ValueState
import flow.IndexedFlowMapper
import functions.Callback
import lambdas.LambdaBlock
import lazylist.ListScope
import mapping.IndexedLambda

/**
 * Builds the home list in a fixed order: header, lead, trending rail, continue, challenge,
 * categories, recommended, tags. Empty or null sections are left out.
 */
class HomeLazyContent(
    @JvmField val trendingItems: List<TrendingItem>,
    @JvmField val continueItems: List<*>,
    @JvmField val dailyChallenge: DailyChallenge?,
    @JvmField val categories: List<*>,
    @JvmField val recommended: List<*>,
    @JvmField val tags: List<*>,
    @JvmField val headerStyle: Int,
    @JvmField val challengeState: ValueState<DailyChallenge?>,
    @JvmField val onItemClick: Callback,
    @JvmField val userState: ComposerSlot<UserProfile?>,
    @JvmField val onMediaClick: NavigationAction,
    @JvmField val loadState: ValueState<LoadingState>,
) : Callback {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as ListScope
        val header = HomeGreetingItem(headerStyle, challengeState, onItemClick, userState)
        // The header is always added, even when every list is empty. Section keys must stay
        // distinct from one another.
        ListScope.addItem(scope, "header", LambdaBlock(1865690290, header, true), 2)
        // An empty trending list gives null here, so no lead is shown.
        val lead: MediaItem? = (CollectionUtils.firstOrNull(trendingItems) as TrendingItem?)?.media
        if (lead != null) {
            ListScope.addItem(scope, "lead", LambdaBlock(321766093, ScreenLambda(lead, onMediaClick, 8), true), 2)
        } else if (loadState.getValue() is Loading) {
            ListScope.addItem(scope, "lead-skeleton", HomeSectionSlots.leadSkeleton, 2)
        }
        // The first trending item is shown as the lead; the rail takes up to four of the rest
        val rail = CollectionUtils.take(CollectionUtils.dropFirst(trendingItems), 4)
        // For example, 7 trending items give one lead and a rail of items 2 to 5. With one item
        // the rail is empty, so its title is skipped too.
        if (rail.isEmpty() == false) {
            ListScope.addItem(scope, "trending-title", HomeSectionSlots.trendingTitle, 2)
            val keyMapper = IndexedFlowMapper(21)
            val listCount = rail.size
            val listKey = IndexedLambda(keyMapper, rail, 7)
            val value = IndexedItemAction(rail, 2)
            val listContent = ItemListContent(rail, onMediaClick, 2)
            // Rail entries are added as listCount indexed items with their own keys, not as one
            // block.
            scope.addItems(listCount, listKey, value, LambdaBlock(802480018, listContent, true))
        }
        if (continueItems.isEmpty() == false) {
            ListScope.addItem(scope, "continue", LambdaBlock(2020680005, MediaRowSection(continueItems, onMediaClick, 0), true), 2)
        }
        dailyChallenge?.let {
            ListScope.addItem(scope, "challenge", LambdaBlock(-2097959034, ScreenLambda(it, challengeState, 9), true), 2)
        }
        if (categories.isEmpty() == false) {
            ListScope.addItem(scope, "categories", LambdaBlock(-1921630777, ChipSection(onItemClick, categories), true), 2)
        }
        if (recommended.isEmpty() == false) {
            ListScope.addItem(scope, "recommended", LambdaBlock(-1745302520, MediaRowSection(recommended, onMediaClick, 1), true), 2)
        }
        if (tags.isEmpty() == false) {
            ListScope.addItem(scope, "tags", LambdaBlock(-1568974263, ChipSection(tags, onItemClick, 2), true), 2)
        }
        return Unit
    }
}
