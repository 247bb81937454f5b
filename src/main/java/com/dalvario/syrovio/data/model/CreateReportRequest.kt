package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * Request body for filing a content report: `target_table`, `target_id` and `reason`,
 * plus optional `body`, `client` and `app_version`.
 */
data class CreateReportRequest(
    @SerializedName("target_table") val targetTable: String,
    @SerializedName("target_id") val targetId: String,
    @SerializedName("reason") val reason: String,
    @SerializedName("body") val body: String? = null,
    @SerializedName("client") val client: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
)
