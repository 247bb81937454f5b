/*
 * Wraps ApiService calls for media lists and search. Each call goes through `apiCall` with the
 * shared Gson, which yields the response object, and its `content` is then mapped to domain
 * models.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.model.ContinueItem
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.ListResponse
import com.dalvario.syrovio.data.model.MediaSearchPage
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.RecommendedItem
import com.dalvario.syrovio.data.model.TrendingItem
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

class MediaRemoteSource(
    val api: ApiService,
    val gson: Gson,
) {
    /**
     * The `as` cast throws ClassCastException if the result is not a ListResponse. Its generic
     * element type is not checked at runtime.
     */
    suspend fun fetchItemList() = (apiCall(gson, ContentFetchLambda(this, 0)) as ListResponse<DiscoverCategory>).content

    suspend fun fetchContinueItems(pageNumber: Int): List<ContinueItem> =
        apiCall(gson) { api.getContinue(pageNumber) }.content.map { it.toDomain() }

    suspend fun fetchRecommendedItems(pageNumber: Int): List<RecommendedItem> =
        apiCall(gson) { api.getRecommended(pageNumber) }.content.map { it.toDomain() }

    /**
     * The query is trimmed, filter sets are copied to lists in a fixed positional order, and sort
     * is sent as its `wire` value.
     */
    suspend fun searchMedia(request: MediaSearchRequest): MediaSearchPage {
        val page = apiCall(gson) {
            api.searchMedia(
                request.query.trim(),
                request.levels.toList(),
                request.categories.toList(),
                request.tags.toList(),
                request.platforms.toList(),
                request.sort.wire,
                request.page,
                request.pageSize,
            )
        }
        // Example: page 1 with totalPages 3 gives 2 < 3, so hasMore is true. Page 2 gives 3 < 3,
        // so it is false. An empty result with totalPages 0 is also false.
        return MediaSearchPage(
            items = page.content.map { it.toMediaItem() },
            totalElements = page.totalElements,
            // more pages remain while the zero-based page number is before the last page
            hasMore = page.number + 1 < page.totalPages,
        )
    }

    /**
     * Unlike the other fetches, the tag content is returned as received, without mapping.
     */
    suspend fun fetchItemPage(pageNumber: Int) =
        apiCall(gson) { api.getTags(pageNumber) }.content

    suspend fun fetchTrendingItems(pageNumber: Int): List<TrendingItem> =
        apiCall(gson) { api.getTrending(pageNumber) }.content.map { it.toDomain() }
}
