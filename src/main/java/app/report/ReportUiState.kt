/*
 * Holds the report screen's state as one immutable value that the view model replaces through copy
 * on each change.
 */
package app.report

import com.dalvario.syrovio.data.model.Achievement
import com.dalvario.syrovio.data.model.SessionSummary
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.WeeklyReportDay

/**
 * Streak and totalSessions stay null and the lists stay empty until their fetch succeeds. The two
 * flags separate the first load from pull-to-refresh.
 */
data class ReportUiState(
    val streak: StreakSummary?,
    val weeklyDays: List<WeeklyReportDay>,
    val monthlyDays: List<WeeklyReportDay>,
    val sessions: List<SessionSummary>,
    val totalSessions: Int?,
    val achievements: List<Achievement>,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
)
