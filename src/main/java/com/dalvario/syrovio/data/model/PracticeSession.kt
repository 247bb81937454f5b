/*
 * Models one practice session record that Gson reads from snake_case JSON keys.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * The date stays an unparsed string.
 */
data class PracticeSession(
    @SerializedName("id")
    val id: String,
    @SerializedName("media_title")
    val mediaTitle: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("segment_count")
    val segmentCount: Int
)
