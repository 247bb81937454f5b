/*
 * Report totals and streak lengths; session count and average score are nullable.
 */
package app.report

data class Overview(
    val totalSessions: Int?,
    val totalSegments: Int,
    val avgScore: Double?,
    val currentStreakDays: Int,
    val longestStreakDays: Int,
)
