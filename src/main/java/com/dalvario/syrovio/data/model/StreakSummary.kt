/*
 * Reports the current and longest practice streaks in days, the last practice date as a string
 * when present, and whether today was practiced.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class StreakSummary(
    @SerializedName("current_length_days")  val currentLengthDays: Int,
    @SerializedName("longest_length_days")  val longestLengthDays: Int,
    @SerializedName("last_practice_date")   val lastPracticeDate: String? = null,
    @SerializedName("today_practiced")      val todayPracticed: Boolean,
)
