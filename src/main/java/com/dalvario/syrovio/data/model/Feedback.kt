/*
 * Carries one feedback item, with Gson mapping category and status through their enum constants'
 * SerializedName values.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * createdAt stays the raw wire string, with no date parsing here.
 */
data class Feedback(
    @SerializedName("id")         val id: String,
    @SerializedName("category")   val category:  FeedbackCategory,
    @SerializedName("body")       val body:      String,
    @SerializedName("status")     val status:    FeedbackStatus,
    @SerializedName("created_at") val createdAt: String,
)
