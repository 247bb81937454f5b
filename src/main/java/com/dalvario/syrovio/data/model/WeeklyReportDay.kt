package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * One day of a weekly report. `avg_score` may be null.
 */
data class WeeklyReportDay(
    @SerializedName("day") val day: String,
    @SerializedName("date") val date: String,
    @SerializedName("sessions") val sessions: Int,
    @SerializedName("segments_attempted") val segmentsAttempted: Int,
    @SerializedName("avg_score") val avgScore: Double? = null
) {
    // First three letters of the day name.
    val shortDay: String
        get() = day.take(3)
}
