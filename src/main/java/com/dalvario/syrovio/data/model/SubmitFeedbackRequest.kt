/*
 * Describes one feedback submission for Gson, binding each Kotlin property to the snake_case JSON
 * key in its annotation.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only category and body must be supplied; every other field defaults to null.
 */
data class SubmitFeedbackRequest(
    @SerializedName("category") val category: String,
    @SerializedName("body") val body: String,
    @SerializedName("client") val client: String? = null,
    @SerializedName("os") val os: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("contact_email") val contactEmail: String? = null,
    @SerializedName("app_name") val appName: String? = null,
)
