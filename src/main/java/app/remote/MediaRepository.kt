/*
 * Each method wraps one ApiService request in apiCall with the shared Gson and reshapes the
 * result. Most return only the response's content. fetchPage maps entries with toMediaItem and
 * keeps the paging numbers. fetchPlayback combines the body with the playback cookie from the
 * response headers. Endpoint paths are built by Endpoints helpers from the given keys or ids.
 */
package app.remote

import com.dalvario.syrovio.data.model.ListResponse
import com.dalvario.syrovio.data.model.PageResponse
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.CookieMeta
import com.dalvario.syrovio.data.remote.dto.Playback
import com.dalvario.syrovio.data.remote.dto.UsageSnapshot
import com.google.gson.Gson

/**
 * Data access for media content (categories, featured, list items).
 */
class MediaRepository(
    val api: ApiService,
    val gson: Gson
) {

    suspend fun fetchCategoryList(categoryKey: String) =
        apiCall(gson) { api.getCategoryItems(Endpoints.Discovery.category(categoryKey)) }.content

    /**
     * Pages start at 0 by default with 20 items each; the returned PageResponse keeps the server's
     * number and totalPages so callers can request later pages.
     */
    suspend fun fetchPage(
        categoryKey: String,
        page: Int = 0,
        size: Int = 20
    ) =
        apiCall(gson) { api.getMedia(categoryKey, page, size) }.let { page ->
            PageResponse(
                content = page.content.map { it.toMediaItem() },
                number = page.number,
                totalPages = page.totalPages
            )
        }

    suspend fun fetchMediaItem(mediaKey: String) =
        apiCall(gson) { api.getMediaItem(Endpoints.Media.item(mediaKey)) }.toMediaItem()

    suspend fun fetchFeaturedList() =
        apiCall(gson) { api.getCurationRequests() }.content

    suspend fun fetchPlayback(mediaId: String): Playback {
        val result = apiCall(gson) { api.getPlayback(Endpoints.Media.playback(mediaId)) }
        // apiCall yields the raw response here, so a missing body becomes NetworkException.Http
        // carrying the response's status code.
        val body = result.body() ?: throw NetworkException.Http(result.code(), null, "Empty playback response")
        // Only the first Set-Cookie header starting with "se_play=" is used; if none matches,
        // cookie stays null.
        val playCookieHeader = result.headers().values("Set-Cookie").firstOrNull { it.startsWith("se_play=") }
        // Keeps the "se_play=<value>" pair, dropping any cookie attributes after ';'
        val cookie = playCookieHeader?.substringBefore(';')
        return Playback(
            manifestUrl = body.manifestUrl,
            cookie = cookie,
            expiresAt = body.expiresAt
        )
    }

    /**
     * Returns just the content, without the page number or total pages.
     */
    suspend fun fetchListPage(listId: String, page: Int, size: Int) =
        apiCall(gson) { api.getSegmentsWords(Endpoints.Media.segmentsWords(listId), page, size) }.content

    suspend fun fetchListByKey(listKey: String) =
        apiCall(gson) { api.getSegments(Endpoints.Media.segments(listKey)) }.content

    /**
     * The cast is unchecked because of type erasure, so a wrong element type would only fail when
     * elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun listCookies(): List<CookieMeta> =
        apiCall(gson) { AccountUsageLambda(0, this)() as ListResponse<CookieMeta> }.content

    suspend fun getAccountUsage(): UsageSnapshot =
        apiCall(gson) { AccountUsageLambda(1, this)() as UsageSnapshot }

    /** Adds the source at [url]; the server transcribes it unless [autoTranscribe] is false. */
    suspend fun importFromUrl(url: String, autoTranscribe: Boolean, languageTag: String) =
        apiCall(gson) { createSourceFrom(this, url, null, autoTranscribe, languageTag) }
}
