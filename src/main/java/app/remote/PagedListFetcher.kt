/*
 * Fetches the given page of payments through apiCall with the held Gson, returning its content.
 */
package app.remote

import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import com.google.gson.Gson

class PagedListFetcher(val api: ApiService, val gson: Gson) {
    suspend fun fetchPagedList(page: Int) = apiCall(gson) { api.getPayments(page) }.content
}
