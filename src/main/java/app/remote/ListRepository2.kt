package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

internal class ListRepository2(val api: ApiService, val gson: Gson) {
    /**
     * Each fetch passes a different kind to ReportFetchContinuation and returns only the response
     * content.
     */
    suspend fun fetchList(): List<ListItem> =
        apiCall(gson, ReportFetchContinuation(this, 0)).content

    suspend fun fetchListPage(): List<ListItem> =
        apiCall(gson, ReportFetchContinuation(this, 1)).content

    suspend fun fetchListAlt(): List<ListItem> =
        apiCall(gson, ReportFetchContinuation(this, 4)).content
}
