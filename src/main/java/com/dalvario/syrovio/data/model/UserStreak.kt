package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Streak payload: current_length_days, longest_length_days,
 * last_practice_date and today_practiced.
 */
data class UserStreak(
    @SerializedName("current_length_days") val currentLengthDays: Int,
    @SerializedName("longest_length_days") val longestLengthDays: Int,
    @SerializedName("last_practice_date") val lastPracticeDate: String? = null,
    @SerializedName("today_practiced") val todayPracticed: Boolean
)
