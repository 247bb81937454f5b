/*
 * Gson body for a word practice call: the word, its language, dialect and headword id, plus a
 * recording key.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class WordPracticeRequest(
    @SerializedName("word") val word: String,
    @SerializedName("language") val language: String,
    @SerializedName("dialect") val dialect: String,
    @SerializedName("headword_id") val headwordId: String,
    @SerializedName("recording_key") val recordingKey: String,
)
