/*
 * Maps the user-preferences response: an onboarding flag plus optional learning settings, such as
 * CEFR level, daily goal minutes, topics, dialect and first language.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. As a result, an
 * absent onboarded key reads as false and any absent setting reads as null.
 */
data class PreferencesResponse(
    @SerializedName("onboarded") val onboarded: Boolean = false,
    @SerializedName("ui_language") val uiLanguage: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("cefr_level") val cefrLevel: String? = null,
    @SerializedName("daily_goal_mins") val dailyGoalMins: Int? = null,
    @SerializedName("topics") val topics: List<String>? = null,
    @SerializedName("allow_curation_requests") val allowCurationRequests: Boolean? = null,
    @SerializedName("user_dialect") val userDialect: String? = null,
    @SerializedName("user_l1") val userL1: String? = null,
    @SerializedName("l1_tolerance") val l1Tolerance: Boolean? = null,
    @SerializedName("scoring_detail") val scoringDetail: String? = null,
)
