/*
 * Gson-mapped scoring request with its id and status, plus an error code and score that stay null
 * when absent.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordScoringRequestRow(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("score") val score: WordScoreDto? = null,
)
