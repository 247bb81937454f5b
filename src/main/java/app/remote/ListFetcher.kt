/*
 * Fetches media requests through apiCall with the held Gson and returns only the result's content.
 */
package app.remote

import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import com.google.gson.Gson

class ListFetcher(val api: ApiService, val gson: Gson) {
    suspend fun fetchList() = apiCall(gson) { api.getMyMediaRequests() }.content
}
