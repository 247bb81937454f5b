/*
 * Partial preferences update in which every field is nullable and defaults to null, so a caller
 * sets only the fields it means to send; under Gson's default settings, null fields are left out
 * of the JSON.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UpdatePreferencesRequest(
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("ui_language") val uiLanguage: String? = null,
    @SerializedName("cefr_level") val cefrLevel: String? = null,
    @SerializedName("daily_goal_mins") val dailyGoalMins: Int? = null,
    @SerializedName("topics") val topics: List<String>? = null,
    @SerializedName("allow_curation_requests") val allowCurationRequests: Boolean? = null,
    @SerializedName("user_dialect") val userDialect: String? = null,
    @SerializedName("user_l1") val userL1: String? = null,
    @SerializedName("l1_tolerance") val l1Tolerance: Boolean? = null,
    @SerializedName("scoring_detail") val scoringDetail: String? = null
)
