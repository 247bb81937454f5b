/*
 * Fetches report data by passing a kind number to fetchReport inside apiCall, then casts the
 * untyped result to the model that kind is expected to produce.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.model.Achievement
import com.dalvario.syrovio.data.model.ListResponse
import com.dalvario.syrovio.data.model.PageResponse
import com.dalvario.syrovio.data.model.SessionSummary
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.WeeklyReportDay
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

/**
 * Generic casts are unchecked, so only the outer type is verified at runtime; a mismatched element
 * type fails later, when an element is read.
 */
@Suppress("UNCHECKED_CAST")
internal class ListRepository2(val api: ApiService, val gson: Gson) {
    /**
     * Each fetch passes a different kind to fetchReport and returns only the response
     * content.
     */
    suspend fun fetchList(): List<Achievement> =
        apiCall(gson) { fetchReport(this, 0) as ListResponse<Achievement> }.content

    /**
     * Kinds 1 and 4 both yield weekly report days, and the list inside the response is returned.
     */
    suspend fun fetchListPage(): List<WeeklyReportDay> =
        apiCall(gson) { fetchReport(this, 1) as ListResponse<WeeklyReportDay> }.content

    /**
     * Same shape as fetchListPage, but it requests kind 4.
     */
    suspend fun fetchListAlt(): List<WeeklyReportDay> =
        apiCall(gson) { fetchReport(this, 4) as ListResponse<WeeklyReportDay> }.content

    /** The five latest practice sessions. */
    suspend fun fetchPage(): PageResponse<SessionSummary> =
        apiCall(gson) { fetchReport(this, 2) as PageResponse<SessionSummary> }

    /**
     * Kind 3 returns a single summary object rather than a wrapped list, so nothing is unwrapped.
     */
    suspend fun fetchStreak(): StreakSummary =
        apiCall(gson) { fetchReport(this, 3) as StreakSummary }
}
