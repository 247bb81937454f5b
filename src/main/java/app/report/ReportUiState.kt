package app.report

import com.dalvario.syrovio.data.model.StreakSummary

/**
 * Nullable streak and totalSessions stay null until a fetch supplies them.
 */
data class ReportUiState(
    val streak: StreakSummary?,
    val weeklyDays: List<Any>,
    val monthlyDays: List<Any>,
    val sessions: List<Any>,
    val totalSessions: Int?,
    val achievements: List<Any>,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
)
