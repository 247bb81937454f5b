/*
 * Holds onboarding choices as JSON: language, level, daily goal in minutes and topics are
 * required, while dialect, first-language and tolerance fields default to null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CompleteOnboardingRequest(
    @SerializedName("language") val language: String,
    @SerializedName("level") val level: String,
    @SerializedName("daily_goal_mins") val dailyGoalMins: Int,
    @SerializedName("topics") val topics: List<String>,
    @SerializedName("user_dialect") val userDialect: String? = null,
    @SerializedName("user_l1") val userL1: String? = null,
    @SerializedName("l1_tolerance") val l1Tolerance: Boolean? = null,
)
