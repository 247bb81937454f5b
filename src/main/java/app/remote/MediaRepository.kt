package app.remote

import com.dalvario.syrovio.data.model.PageResponse
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.Playback
import com.google.gson.Gson

/**
 * Data access for media content (categories, featured, list items).
 */
class MediaRepository(
    private val api: ApiService,
    private val gson: Gson
) {

    suspend fun fetchCategoryList(categoryKey: String) =
        apiCall(gson) { api.getMediaList(categoryKey) }.content

    /**
     * Items are mapped to media items while number and totalPages pass through unchanged, so
     * callers page with the server's own counts.
     */
    suspend fun fetchPage(
        categoryKey: String,
        page: Int = 0,
        size: Int = 20
    ) =
        apiCall(gson) { api.getMediaItems(categoryKey, page, size) }.let { page ->
            PageResponse(
                content = page.content.map { it.toMediaItem() },
                number = page.number,
                totalPages = page.totalPages
            )
        }

    suspend fun fetchMediaItem(mediaKey: String) =
        apiCall(gson) { api.getMediaItem(mediaKey) }.toMediaItem()

    suspend fun fetchFeaturedList() =
        apiCall(gson) { api.getFeaturedList() }.content

    suspend fun fetchPlayback(mediaId: String): Playback {
        val result = apiCall(gson) { api.getPlaybackUrl(mediaId) }
        // A missing body is turned into an error here, so callers never get a Playback without a
        // manifest URL.
        val body = result.b ?: throw NetworkException.Http(result.a.q, null, "Empty playback response")
        // Only the first entry starting with "se_play=" is used; when none matches, the cookie
        // stays null and Playback carries no cookie value.
        val playCookieHeader = result.a.s.i().firstOrNull { it.startsWith("se_play=") }
        // Keeps the "se_play=<value>" pair, dropping any cookie attributes after ';'
        val cookie = playCookieHeader?.substringBefore(';')
        return Playback(
            manifestUrl = body.manifestUrl,
            playCookieValue = cookie,
            expiresAt = body.expiresAt
        )
    }

    suspend fun fetchListPage(listId: String, page: Int, size: Int) =
        apiCall(gson) { api.getSegmentsWords(listId, page, size) }.content

    suspend fun fetchListByKey(listKey: String) =
        apiCall(gson) { api.getSegments(listKey) }.content
}
