package app.report

data class Overview(
    val totalSessions: Int?,
    val segmentsThisWeek: Int,
    val avgScoreThisWeek: Double?,
    val currentStreak: Int,
    val longestStreak: Int,
)
