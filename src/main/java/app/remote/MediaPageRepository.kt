/*
 * Fetches one page of media through apiCall and FetchCall, converting each item to MediaItem.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.model.PageResponse
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.model.MediaItem

class MediaPageRepository(
    val api: ApiService,
    val gson: Gson,
) {
    suspend fun fetchMediaPage(
        request: MediaSort,
        page: Int,
        pageSize: Int,
    ): PageResponse<MediaItem> {
        val response = apiCall(gson) { FetchCall(0, this, page, pageSize, request)() }
        // Only content is converted, keeping its order; page number and total pages are copied
        // as-is.
        val items = response.content.map { it.toMediaItem() }
        return PageResponse(
            content = items,
            number = response.number,
            totalPages = response.totalPages
        )
    }
}
