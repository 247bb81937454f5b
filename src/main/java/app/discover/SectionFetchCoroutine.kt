/*
 * Supplies the fetch functions that section loads pass to executeLoad as transforms, each one
 * request through discover or apiCall. The two apiCall fetches wrap a ContentFetchLambda and cast
 * the result to a model type. The trending and recommended fetches also hand their items' media to
 * syncLikes before returning the list.
 */
package app.discover

import app.remote.ContentFetchLambda
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.RecommendedItem
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.TrendingItem
import com.dalvario.syrovio.data.remote.apiCall

suspend fun DiscoverViewModel.fetchFirstItems() = discover.fetchItemList()

suspend fun DiscoverViewModel.fetchContinue() = discover.fetchContinueItems(5)

suspend fun DiscoverViewModel.fetchContentKindOne() = apiCall(discover.gson, ContentFetchLambda(discover, 1)) as DailyChallenge

suspend fun DiscoverViewModel.fetchRecommendedMedia(): List<RecommendedItem> {
    val items = discover.fetchRecommendedItems(10)
    // syncLikes runs before the return, so the list reaches its section only after the sync
    // completes.
    syncLikes(items.map { it.media })
    return items
}

suspend fun DiscoverViewModel.fetchContentKindTwo() = apiCall(discover.gson, ContentFetchLambda(discover, 2)) as StreakSummary

suspend fun DiscoverViewModel.fetchByType() = discover.fetchItemPage(12)

suspend fun DiscoverViewModel.fetchTrendingMedia(): List<TrendingItem> {
    val items = discover.fetchTrendingItems(10)
    syncLikes(items.map { it.media })
    return items
}
