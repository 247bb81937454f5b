/*
 * Gson reply to a practice request, giving a request id, a status string and a word id.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordPracticeResponse(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("status") val status: String,
    @SerializedName("word_id") val wordId: String,
)
