/*
 * Wraps each repository fetch in runCatching, so any thrown exception becomes a null result. The
 * report refresh skips any part of the state whose result is null.
 */
package app.report

import app.remote.ListRepository2
import com.dalvario.syrovio.data.model.Achievement
import com.dalvario.syrovio.data.model.PageResponse
import com.dalvario.syrovio.data.model.SessionSummary
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.WeeklyReportDay

// Each fetch yields null instead of failing, so one failed request does not abort the report.
internal suspend fun ListRepository2.fetchStreakOrNull(): StreakSummary? =
    runCatching { fetchStreak() }.getOrNull()

/**
 * Achievements end up in the achievements list of the report state.
 */
internal suspend fun ListRepository2.fetchListOrNull(): List<Achievement>? =
    runCatching { fetchList() }.getOrNull()

internal suspend fun ListRepository2.fetchListAltOrNull(): List<WeeklyReportDay>? =
    runCatching { fetchListAlt() }.getOrNull()

/**
 * The caller reads both the page's content and its totalElements from this one result.
 */
internal suspend fun ListRepository2.fetchPageResponseOrNull(): PageResponse<SessionSummary>? =
    runCatching { fetchPage() }.getOrNull()

/**
 * Fills the monthly days, while the ListAlt variant above fills the weekly days.
 */
internal suspend fun ListRepository2.fetchListPageOrNull(): List<WeeklyReportDay>? =
    runCatching { fetchListPage() }.getOrNull()
